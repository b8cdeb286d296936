package www.lxs.dkrd.wxapi;

import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.storage.PrefsStore;
import www.lxs.dkrd.view.WxLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        AppConfig.memberToken = "";
        AppConfig.profileLoading = false;
        AppConfig.memberProfile = null;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    /** The user taps the login button; WeChat answers WXEntryActivity with this code and the app's state. */
    private WXEntryActivity login(String code) throws Exception {
        WxLoginActivity screen = Launcher.open(WxLoginActivity.class, null).get();
        screen.findViewById(R.id.wx_login).performClick();
        assertTrue(AppConfig.region.startsWith("_login_"));
        WXEntryActivity entry = Launcher.open(WXEntryActivity.class, null).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = AppConfig.region;
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        return entry;
    }

    @Test
    public void loginStoresTokenAndRefreshesProfile() throws Exception {
        WXEntryActivity entry = login("code-1");
        assertTrue(AppConfig.profileLoading);
        assertEquals(AppConfig.memberToken, PrefsStore.getInstance(entry).get("access_token"));
        waitFor(() -> AppConfig.memberProfile != null);
        assertEquals(server.user(AppConfig.memberToken).get("nickname"), AppConfig.memberProfile.get("nickname"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedCodeIsRefused() throws Exception {
        login("code-2");
        String token = AppConfig.memberToken;
        AppConfig.memberToken = "";
        login("code-2");
        assertEquals("微信授权已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppConfig.memberToken);
        assertEquals(token, PrefsStore.getInstance(RuntimeEnvironment.getApplication()).get("access_token"));
    }

    @Test
    public void answerWithOtherStateFails() {
        AppConfig.region = "_login_1";
        WXEntryActivity entry = Launcher.open(WXEntryActivity.class, null).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-3";
        resp.state = "_login_2";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.profileLoading);
    }
}
