package www.lxs.dkrd.view.activity;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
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

        InfoActivity screen = Launcher.open(InfoActivity.class, null).get();
        TextView name = screen.findViewById(R.id.username);
        waitUntil(() -> "用户info".equals(name.getText().toString()));
        assertEquals("u-info", ((TextView) screen.findViewById(R.id.uid)).getText().toString());
        assertEquals("去绑定", ((TextView) screen.findViewById(R.id.wechat)).getText().toString());
        // binding WeChat sends the auth request with a bind state WXEntryActivity recognises
        screen.findViewById(R.id.wech).performClick();
        assertTrue(AppConfig.region.startsWith("_bind_"));
    }
}
