package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;

import static www.lxs.dkrd.net.HttpRequestTest.waitFor;

/** The task tests' shared steps: a WeChat login at the stand-in, the rows of a task list. */
public final class Accounts {

    private Accounts() {
    }

    /** Logs a new user in as WXEntryActivity does; the user's state at the stand-in. */
    public static Map<String, Object> login(StubServer server) throws Exception {
        String[] token = {null};
        new HttpRequest(RuntimeEnvironment.getApplication(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                token[0] = (String) data.get("access_token");
            }
        }).request("https://api.example/api/v2/auth/wechat", "code=" + UUID.randomUUID());
        waitFor(() -> token[0] != null);
        AppConfig.memberToken = token[0];
        AppConfig.profileLoading = true;
        return server.user(token[0]);
    }

    /** The row of the list whose title is this; null when none is. */
    public static View row(ViewGroup list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits while time goes on (an ad's loading dialog, a video), up to twenty seconds of it. */
    public static void play(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        waitFor(done);
    }

    /** Read under the user's lock, which the server holds through a whole payment (coins and coupons). */
    public static int number(Map<String, Object> user, String key) {
        synchronized (user) {
            return ((Number) user.get(key)).intValue();
        }
    }
}
