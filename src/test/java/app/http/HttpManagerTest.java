package app.http;

import android.content.Context;

import app.error.ApiException;

import cc.quicklogin.sdk.LoginRig;
import cc.quicklogin.sdk.request.LoginReportRequest;
import cc.quicklogin.sdk.request.PhoneScripRequest;
import cc.quicklogin.sdk.request.PrecheckConfigRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void runsQueuedRequestsByPriority() throws Exception {
        StubServer server = new StubServer().start();
        final Context context = RuntimeEnvironment.getApplication();
        try {
            final List<String> started = Collections.synchronizedList(new ArrayList<String>());
            final CountDownLatch release = new CountDownLatch(1);
            final CountDownLatch holding = new CountDownLatch(1);
            final CountDownLatch finished = new CountDownLatch(3);
            // Holds the worker while the others queue up.
            BaseRequest blocker = new LoginReportRequest(context, new JSONObject(), null) {
                @Override
                public void onStart() {
                    holding.countDown();
                    try {
                        release.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException ignore) {
                    }
                }
            };
            HttpManager.getInstance(context).submit(blocker, true);
            assertTrue(holding.await(10, TimeUnit.SECONDS));
            HttpManager.getInstance(context).submit(new LoginReportRequest(context, new JSONObject(), null) {
                @Override
                public void onStart() {
                    started.add("report " + getPriority());
                }

                @Override
                public void onSuccess(HttpClientResponse response) {
                    finished.countDown();
                }
            }, true);
            HttpManager.getInstance(context).submit(new PhoneScripRequest(context, new JSONObject(), new Finish(finished)) {
                @Override
                public void onStart() {
                    started.add("scrip " + getPriority());
                    super.onStart();
                }
            }, true);
            HttpManager.getInstance(context).submit(new PrecheckConfigRequest(context, new JSONObject().put("key", LoginRig.APP_KEY), new Finish(finished)) {
                @Override
                public void onStart() {
                    started.add("config " + getPriority());
                }
            }, true);
            release.countDown();
            assertTrue(finished.await(10, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("config 20", "scrip 10", "report 0"), started);
        } finally {
            server.stop();
        }
    }

    private static final class Finish implements RequestListener {
        private final CountDownLatch latch;

        Finish(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onSuccess(String result) {
            latch.countDown();
        }

        @Override
        public void onFailure(ApiException exception) {
            latch.countDown();
        }
    }
}
