package www.lxs.dkrd.view.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void showsTheAccountAndBindsWeChat() throws Exception {
        server = new StubServer().start();
        Map<String, Object> user = RewardUser.login(server, "info", 0);
        user.put("has_wechat", 0);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        AppConfig.dialogShowing = true;
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_info).performClick();
        ActivityController<InfoActivity> info = Launcher.open(InfoActivity.class, shadowOf(main).getNextStartedActivity());
        InfoActivity screen = info.get();
        TextView name = screen.findViewById(R.id.username);
        waitUntil(() -> "用户info".equals(name.getText().toString()));
        assertEquals("u-info", ((TextView) screen.findViewById(R.id.uid)).getText().toString());
        assertEquals("去绑定", ((TextView) screen.findViewById(R.id.wechat)).getText().toString());
        // binding WeChat sends the auth request with a bind state WXEntryActivity recognises
        screen.findViewById(R.id.wech).performClick();
        assertTrue(AppConfig.region.startsWith("_bind_"));
        // WeChat answers with a code: the account is attached to this user, and no other is made
        WXEntryActivity entry = Launcher.open(WXEntryActivity.class, null).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "bind-code";
        resp.state = AppConfig.region;
        entry.onResp(resp);
        waitUntil(entry::isFinishing);
        assertEquals(1, user.get("has_wechat"));
        assertEquals("info", AppConfig.memberToken);
        assertEquals(1, server.users().stream().filter(other -> other.containsKey("uuid")).count());
        info.pause().resume();
        waitUntil(() -> "已绑定".equals(((TextView) screen.findViewById(R.id.wechat)).getText().toString()));
    }

    @Test
    public void aPhoneBoundAtLoadOpensNoBindPage() throws Exception {
        server = new StubServer().start();
        RewardUser.login(server, "bound", 0).put("has_phone", 1);
        AppConfig.dialogShowing = true;
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitUntil(() -> AppConfig.memberProfile != null);
        main.findViewById(R.id.mine_info).performClick();
        InfoActivity screen = Launcher.open(InfoActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // the profile loaded at start shows the phone bound, so its row opens nothing
        assertEquals("已绑定", ((TextView) screen.findViewById(R.id.phone)).getText().toString());
        screen.findViewById(R.id.bind_phone).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
