package www.lxs.dkrd.view.activity;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertTrue;

/** The reward screens' tests: a logged-in user as the WeChat login leaves one, and waiting with the app's timers. */
final class RewardUser {

    private RewardUser() {
    }

    static Map<String, Object> login(StubServer server, String token, int point) {
        Map<String, Object> user = server.user(token);
        user.put("uuid", "u-" + token);
        user.put("nickname", "用户" + token);
        user.put("avatar", "");
        user.put("has_wechat", 1);
        user.put("has_phone", 0);
        user.put("point", point);
        user.put("today_point", 0);
        user.put("total_point", point);
        user.put("ticket", 0);
        user.put("fragment", 0);
        user.put("fragment_quota", 200);
        AppConfig.memberToken = token;
        AppConfig.memberProfile = null;
        return user;
    }

    /** The profile the app keeps once its start has refreshed it (the screens read it at once). */
    @SuppressWarnings("unchecked")
    static void profile(Map<String, Object> user) {
        AppConfig.memberProfile = new android.util.ArrayMap<>();
        AppConfig.memberProfile.putAll((Map) user);
        AppConfig.memberProfile.put("balance", String.format("%.2f", num(user, "point") / 10000.0));
    }

    /** Waits for background calls while the app's timers run: each round lets 100 ms pass on the main looper. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /** A tap: down and up in place. */
    static void tap(View view) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static int num(Map<String, Object> user, String key) {
        return ((Number) user.get(key)).intValue();
    }
}
