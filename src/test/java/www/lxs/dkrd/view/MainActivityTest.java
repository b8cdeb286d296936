package www.lxs.dkrd.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.custom.CustomApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromLauncherAndSwitchesTabs() throws Exception {
        Activity main = Launcher.start();
        assertTrue(main instanceof MainActivity);
        assertSame(main, CustomApplication.getActivity());
        assertTab(main, 0, R.id.main_tab_home);

        MainActivity.switchTab(2);
        assertTab(main, 2, R.id.main_tab_task);
        MainActivity.openVideoTab(1);
        assertTab(main, 1, R.id.main_tab_video);
        MainActivity.openTaskTab(15);
        assertTab(main, 2, R.id.main_tab_task);
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTab(main, 3, R.id.main_tab_mine);
        Launcher.close();
    }

    @Test
    public void aScreenMadeAgainHoldsOnlyItsNewHomeTab() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Launcher.open(MainActivity.class, launch);
        MainActivity.switchTab(3);
        Bundle state = new Bundle();
        main.saveInstanceState(state);
        Launcher.close();
        // as after the phone turns: the tabs that the system kept make way for the new home tab
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, launch).setup(state);
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().size());
        assertTab(again.get(), 0, R.id.main_tab_home);
        again.pause().stop().destroy();
    }

    private static void assertTab(Activity main, int index, int tabId) {
        assertEquals(index, AppConfig.selectedTabIndex);
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_video, R.id.main_tab_task, R.id.main_tab_mine}) {
            assertEquals(id == tabId, main.findViewById(id).isSelected());
        }
    }
}
