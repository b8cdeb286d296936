package www.lxs.dkrd.net;

import android.content.Context;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private StubServer server;
    private final List<String> calls = new ArrayList<>();
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(ArrayMap<String, Object> data) {
            calls.add("success " + data);
        }

        @Override
        public void onError(ArrayMap<String, Object> data, Context context) {
            calls.add("error " + data.get("code") + " " + data.get("message"));
        }

        @Override
        public void onError() {
            calls.add("no answer");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        AppConfig.memberToken = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for the pool thread's answer, which arrives on the main looper; the clock moves on a
     * frame's time each turn, so screens whose frames wait for it lay out what arrived.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void serverErrorCodeReachesOnErrorWithItsMessage() throws Exception {
        // the URL as the app writes it: api.host points it at the stand-in
        new HttpRequest(RuntimeEnvironment.getApplication(), callback, "GET")
                .request("https://api.service.example/api/v2/member/profile", null);
        waitFor(() -> calls.contains("finish"));
        assertEquals("[error 40100 请先登录, finish]", calls.toString());
    }

    @Test
    public void noAnswerReachesOnError() throws Exception {
        // a port nothing listens on
        System.setProperty("api.host", "http://127.0.0.1:1");
        new HttpRequest(RuntimeEnvironment.getApplication(), callback).request("https://api.example/api/v2/app/share", "a=1");
        waitFor(() -> calls.contains("finish"));
        assertEquals("[no answer, finish]", calls.toString());
    }
}
