package cc.quicklogin.sdk.prefetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.error.ApiErrors;
import app.error.ApiException;

import cc.quicklogin.sdk.LoginRig;
import cc.quicklogin.sdk.callback.PhoneCallback;
import cc.quicklogin.sdk.callback.PhoneResult;
import cc.quicklogin.sdk.entity.PrefetchRequests;
import cc.quicklogin.sdk.open.OperatorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.LoginRoutes;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {
    private StubServer server;
    private Context context;
    private final List<String> results = new ArrayList<>();
    private final TokenCallback callback = new TokenCallback() {
        @Override
        public void onResult(OperatorType operatorType, int code, String message, String token) {
            results.add(operatorType + " " + code + " " + message + " [" + token + "]");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        context = RuntimeEnvironment.getApplication();
        LoginRig.fetchConfig(context, LoginRig.APP_KEY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachOperatorRefusesTheRegisteredApp() throws Exception {
        new CmTokenFetcher().fetchToken(context, PrefetchRequestBuilder.build(context, "t", OperatorType.CM).getCmRequest(), callback);
        new CuTokenFetcher().fetchToken(context, PrefetchRequestBuilder.build(context, "t", OperatorType.CU).getCuRequest(), callback);
        PrefetchRequests ct = PrefetchRequestBuilder.build(context, "t", OperatorType.CT);
        assertEquals(16, ct.getCtRequest().getKey().length());
        new CtTokenFetcher().fetchToken(context, ct.getCtRequest(), callback);

        assertEquals("CM 1 one-tap login unavailable (stand-in) []", results.get(0));
        assertEquals("CU 1 one-tap login unavailable (stand-in) []", results.get(1));
        assertEquals("CT 1 one-tap login unavailable (stand-in) []", results.get(2));
        Map<String, Object> registration = LoginRoutes.registration(server);
        for (String operator : new String[]{"cm", "cu", "ct"}) {
            assertEquals(registration.get(operator + "AppId"), registration.get("last:" + operator));
        }
    }

    @Test
    public void withoutCellularNothingIsSent() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new CuTokenFetcher().fetchToken(context, PrefetchRequestBuilder.build(context, "t", OperatorType.CU).getCuRequest(), callback);
        assertEquals("CU 1 蜂窝网络切换失败 []", results.get(0));
        assertFalse(server.user("login").containsKey("last:cu"));
    }

    @Test
    public void chinaMobileSdkRefusesOnce() {
        final List<String> answers = new ArrayList<>();
        PhoneCallback phoneCallback = new PhoneCallback() {
            @Override
            public void onSuccess(PhoneResult result) {
                answers.add("success");
            }

            @Override
            public void onFailure(ApiException exception) {
                answers.add(exception.getCode() + " " + exception.getMessage());
            }
        };
        PhonePrefetcher.getInstance(context).preGetMobile(phoneCallback, 3000);
        PhonePrefetcher.getInstance(context).loginAuth(phoneCallback, 3000);

        assertEquals(2, answers.size());
        for (String answer : answers) {
            assertTrue(answer, answer.startsWith(ApiErrors.CM_SDK_FAILED.getCode() + " "));
            assertTrue(answer, answer.contains("200022"));
        }
    }
}
