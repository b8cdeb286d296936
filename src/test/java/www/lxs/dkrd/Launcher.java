package www.lxs.dkrd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the activity the manifest names as launcher, the way the home screen would. Frames wait
 * for the clock: the home tab's bubbles bob for ever, so free-running frames would never let the
 * main looper go idle.
 */
public final class Launcher {

    private static ActivityController<? extends Activity> started;

    private Launcher() {
    }

    public static Activity start() throws ClassNotFoundException {
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        started = Robolectric.buildActivity(type, intent).setup();
        return started.get();
    }

    /**
     * Leaves the launched activity as the user leaving the app would, so that its tabs' timers
     * stop instead of reaching into the next test's screens.
     */
    public static void close() {
        if (started != null) {
            started.pause().stop().destroy();
            started = null;
        }
    }

    /** A plain activity for tests that play the host of an SDK, away from the home tab's animations. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The fragment of this type that the launcher's tabs host. */
    public static <T extends Fragment> T tab(Activity main, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the tabs");
    }
}
