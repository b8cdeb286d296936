package com.jd.ad.sdk.touch;

import android.util.Base64;
import android.view.MotionEvent;

import com.jd.ad.sdk.JadYunSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that System.currentTimeMillis() in the SDK follows Robolectric's clock.
@Config(instrumentedPackages = "com.jd.ad.sdk")
public class TouchPathTrackerTest {

    @Test
    public void recordsAndEncodesTouchPath() throws Exception {
        JadYunSdk.init(RuntimeEnvironment.getApplication(), "touch-app", null);
        TouchPathTracker tracker = new TouchPathTracker();
        tracker.recordEvent(event(MotionEvent.ACTION_DOWN, 10.6f, 20.4f));
        assertEquals("https://ad/click", tracker.encodePath("https://ad/click"));
        for (int i = 0; i < 12; i++) {
            tracker.recordEvent(event(MotionEvent.ACTION_MOVE, 10 + i, 20 + 2 * i));
        }
        tracker.recordEvent(event(MotionEvent.ACTION_UP, 30.7f, 50.2f));

        String[] parts = decode(tracker.encodePath("https://ad/click")).split("\\|");
        assertEquals(13, parts.length);
        assertTrue(parts[0].matches("[0-9a-b]{12}"));
        assertTrue(parts[1].startsWith("12,130,120,"));
        assertEquals("10,20,0", parts[2]);
        assertEquals("18,36,10", parts[10]);
        assertEquals("30,50,10", parts[11]);
        JSONObject params = new JSONObject(parts[12]);
        assertEquals("www.lxs.dkrd", params.getString("bundle"));
        assertEquals("android", params.getString("os"));

        tracker.recordEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        for (int i = 0; i < 1001; i++) {
            tracker.recordEvent(event(MotionEvent.ACTION_MOVE, i, i));
        }
        assertEquals(401, tracker.points.size());
        assertEquals(0, tracker.points.get(0).x);
        assertEquals(601, tracker.points.get(1).x);
    }

    private static MotionEvent event(int action, float x, float y) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP));
    }
}
