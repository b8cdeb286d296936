package cc.quicklogin.sdk.request;

import android.content.Context;

import app.error.ApiErrors;
import app.util.AesUtil;
import app.http.HttpManager;
import app.util.Storage;

import cc.quicklogin.sdk.LoginRig;
import cc.quicklogin.sdk.util.SdkPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.LoginRoutes;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fetchesConfigAndKeepsItEncrypted() throws Exception {
        LoginRig rig = LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        assertNull(rig.message);
        Map<String, Object> registration = LoginRoutes.registration(server);
        assertEquals(1, registration.get("configRequests"));
        assertEquals("1", OperatorInfoHelper.getOperatorType(context));
        assertTrue(SdkPreferences.getInstance(context).getCmConfig().contains((String) registration.get("cmAppId")));

        // Stored under the request's security key: another key opens nothing.
        Storage storage = Storage.getInstance(context);
        String key = storage.getSecurityKey();
        storage.setSecurityKey(AesUtil.generateKey());
        assertEquals("", SdkPreferences.getInstance(context).getCmConfig());
        assertEquals("2", OperatorInfoHelper.getOperatorType(context));
        storage.setSecurityKey(key);
    }

    @Test
    public void unsignedConfigRequestIsRefused() throws Exception {
        LoginRig rig = LoginRig.fetchConfig(context, null);
        assertEquals(ApiErrors.CONFIG_ERROR.getCode(), rig.code);
        assertTrue(rig.message, rig.message.contains("40001"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sendsLoginReportEncryptedWithTheConfigKey() throws Exception {
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        JSONObject params = new JSONObject().put("key", "report-key").put("traceId", "t1");
        LoginReportRequest request = new LoginReportRequest(context, params, null);
        HttpManager.getInstance(context).submit(request, false);

        List<Map<String, String>> reports = (List<Map<String, String>>) LoginRoutes.registration(server).get("reports");
        Map<String, String> report = reports.get(reports.size() - 1);
        assertEquals("report-key", report.get("key"));
        JSONObject info = new JSONObject(AesUtil.decrypt(report.get("info"), Storage.getInstance(context).getSecurityKey(), AesUtil.DEFAULT_IV, true));
        assertEquals("t1", info.getString("traceId"));
        assertEquals(1, info.getInt("platform"));
        assertTrue(info.has("device_id"));
    }

    @Test
    public void chinaMobileScripIsRefused() throws Exception {
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        LoginRig rig = LoginRig.submit(context, new PhoneScripRequest(context, new JSONObject(), new LoginRig()));
        assertEquals(ApiErrors.GET_PHONE_FAILED.getCode(), rig.code);
        assertTrue(rig.message, rig.message.contains("103119"));
    }

    @Test
    public void chinaUnicomPrecheckIsSignedAndRefused() throws Exception {
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        Map<String, Object> registration = LoginRoutes.registration(server);
        for (boolean netAuth : new boolean[]{false, true}) {
            LoginRig rig = LoginRig.submit(context, new PrecheckRequest(context, new JSONObject(), netAuth, new LoginRig()));
            assertEquals(ApiErrors.GET_PHONE_FAILED.getCode(), rig.code);
            assertTrue(rig.message, rig.message.contains("one-tap login unavailable"));
            assertEquals(registration.get("cuAppId"), registration.get("last:cu"));
        }
    }

    @Test
    public void chinaUnicomPrecheckWithoutConfigFails() throws Exception {
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        Storage.getInstance(context).setSecurityKey(AesUtil.generateKey());
        LoginRig rig = LoginRig.submit(context, new PrecheckRequest(context, new JSONObject(), false, new LoginRig()));
        assertEquals(ApiErrors.CONFIG_MISSING.getCode(), rig.code);
    }

    @Test
    public void chinaTelecomPreAuthIsRefused() throws Exception {
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
        LoginRig rig = LoginRig.submit(context, new TelecomPreAuthRequest(context, new JSONObject(), new LoginRig()));
        assertEquals(ApiErrors.TELECOM_PREFETCH_FAILED.getCode(), rig.code);
        assertTrue(rig.message, rig.message.contains("-1,"));
        assertEquals(LoginRoutes.registration(server).get("ctAppId"), LoginRoutes.registration(server).get("last:ct"));

        // Without the telecom SDK's helper class the SDK version stops before any call.
        rig = LoginRig.submit(context, new TelecomSdkPreAuthRequest(context, new JSONObject(), new LoginRig()));
        assertEquals(ApiErrors.CLASS_NOT_FOUND.getCode(), rig.code);
    }
}
