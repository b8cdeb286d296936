package data;

import android.util.ArrayMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StubServer server;
    private final List<ArrayMap<String, Object>> seen = new ArrayList<>();
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(ArrayMap<String, Object> data) {
            seen.add(data);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        AppConfig.memberProfile = null;
        AppConfig.profileLoading = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshFillsProfileFromServer() throws Exception {
        Map<String, Object> user = server.user("t1");
        user.put("uuid", "u1");
        user.put("point", 12345);
        user.put("nickname", "n1");
        AppConfig.memberToken = "t1";
        new UpdateChecker(RuntimeEnvironment.getApplication(), callback).update();
        waitFor(() -> !seen.isEmpty());
        assertSame(AppConfig.memberProfile, seen.get(0));
        assertEquals("n1", AppConfig.memberProfile.get("nickname"));
        assertEquals("1.23", AppConfig.memberProfile.get("balance"));
        assertTrue(AppConfig.profileLoading);
    }

    @Test
    public void noTokenNoRequest() throws Exception {
        AppConfig.memberToken = "";
        new UpdateChecker(RuntimeEnvironment.getApplication(), callback).update();
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(seen.isEmpty());
        assertNull(AppConfig.memberProfile);
    }
}
