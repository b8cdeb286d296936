package www.lxs.dkrd.view.activity;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class WebDouYinActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        AppConfig.memberToken = "";
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void opensTheFollowPageTheServerGives() throws Exception {
        Map<String, Object> user = Accounts.login(server);
        WebDouYinActivity screen = Launcher.open(WebDouYinActivity.class, null).get();
        WebView web = screen.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/douyin/follow?uid=" + user.get("uuid"), shadowOf(web).getLastLoadedUrl());
        assertEquals("每关注一个抖音号领100金币", ((TextView) screen.findViewById(R.id.follow_dou_yin)).getText().toString());
    }
}
