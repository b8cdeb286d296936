package www.lxs.dkrd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManagerGlobal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the activity the manifest names as launcher, the way the home screen would. Frames wait
 * for the clock: the home tab's bubbles bob for ever, so free-running frames would never let the
 * main looper go idle.
 */
public final class Launcher {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Launcher() {
    }

    public static Activity start() throws ClassNotFoundException {
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, intent).get();
    }

    /** Opens a screen (intent may be null) that {@link #close()} leaves. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    /**
     * Leaves the screens opened here as the user leaving the app would, so that their timers,
     * animations and pending frames stop instead of reaching into the next test's screens.
     */
    public static void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // dialogs and popups they showed keep windows of their own
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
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
