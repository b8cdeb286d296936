package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.R;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;
import www.lxs.dkrd.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JadSplashTest {

    private StubServer server;
    private Activity host;
    private final List<String> events = new ArrayList<>();
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        host = Launcher.host();
        JadYunSdk.init(host, "splash-app", null);
        container = new FrameLayout(host);
        host.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsRendersAndSkipsSplash() throws Exception {
        JadSplash splash = new JadSplash(host, new JadPlacementParams("1001", 360, 640, 3), listener());
        splash.load();
        waitFor("loaded");
        splash.bindActivity(host);
        waitFor("rendered");
        // the ad came over the host's views, which stay
        assertSame(container, ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        View ad = container.getChildAt(0);
        assertNotNull(((ImageView) ad.findViewById(R.id.jad_splash_image)).getDrawable());
        assertTrue(events.contains("exposed"));
        TextView skip = ad.findViewById(R.id.jad_splash_skip_btn);
        assertEquals("跳过 3", skip.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过 2", skip.getText().toString());

        skip.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("dismissed", events.get(events.size() - 1));
        assertEquals(1, count("requests"));
        assertEquals(1, count("fills"));
    }

    @Test
    public void countdownEndDismissesAndUnknownPlacementFails() throws Exception {
        JadSplash splash = new JadSplash(host, new JadPlacementParams("1002", 360, 640, 2), listener());
        splash.load();
        waitFor("loaded");
        splash.renderInto(container);
        waitFor("rendered");
        // a tick a second, which the host's moving the ad into its container doesn't double
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("rendered", events.get(events.size() - 1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("dismissed", events.get(events.size() - 1));

        new JadSplash(host, new JadPlacementParams("news", 360, 640, 2), listener()).load();
        waitFor("failed 40004 no ad for placement news");
    }

    private JadListener listener() {
        return new JadListener() {
            @Override
            public void onAdLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int code, String error) {
                events.add("failed " + code + " " + error);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                container.addView(view);
                events.add("rendered");
            }

            @Override
            public void onAdRenderFailed(int code, String error) {
                events.add("render failed " + code);
            }

            @Override
            public void onAdExposure() {
                events.add("exposed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdDismissed() {
                events.add("dismissed");
            }
        };
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 1500 && !events.contains(event); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    private int count(String key) {
        Object value = server.user("splash-app").get(key);
        return value == null ? 0 : ((AtomicInteger) value).get();
    }
}
