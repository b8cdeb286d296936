package www.lxs.dkrd.view.activity;

import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class WaiMaiActivityTest {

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
    public void showsTheQrCodeTheServerGives() throws Exception {
        Map<String, Object> user = Accounts.login(server);
        WaiMaiActivity screen = Launcher.open(WaiMaiActivity.class, null).get();
        ImageView code = screen.findViewById(R.id.bg_image);
        waitFor(() -> code.getDrawable() != null);
        // the task waits for its pay once the code was fetched
        assertEquals(1, ((Map<?, ?>) user.get("tasks")).get(17));
    }

    @Test
    public void withoutLoginShowsTheRefusal() throws Exception {
        WaiMaiActivity screen = Launcher.open(WaiMaiActivity.class, null).get();
        waitFor(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(((ImageView) screen.findViewById(R.id.bg_image)).getDrawable());
        assertNotNull(screen.findViewById(R.id.save_qr_code));
    }
}
