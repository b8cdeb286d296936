package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.activity.DetailActivity;
import www.lxs.dkrd.view.activity.InfoActivity;
import www.lxs.dkrd.view.activity.KeFuActivity;
import www.lxs.dkrd.view.activity.LingQuanActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.app.view.dialog.DeiFenDialogTest.login;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StubServer server;

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void mineTabOpensEachScreenItJoins() throws Exception {
        // frames wait for the clock: the home tab's bubbles bob for ever
        ShadowChoreographer.setPaused(true);
        server = new StubServer().start();
        login(server, "mine", 1200);
        AppConfig.dialogShowing = true;
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitUntil(() -> main.findViewById(R.id.mine_point) != null
                && ((TextView) main.findViewById(R.id.mine_point)).getText().toString().equals("1200≈0.12元"));

        assertOpens(main, R.id.mine_info, InfoActivity.class, null);
        assertOpens(main, R.id.mine_jinbi, DetailActivity.class, "jinbi");
        assertOpens(main, R.id.mine_yaoqing, DetailActivity.class, "yaoqing");
        assertOpens(main, R.id.mine_tixianquan, DetailActivity.class, "tixianquan");
        assertOpens(main, R.id.mine_kefu, KeFuActivity.class, null);
        // coupons: the explanation first, its button opens the coupon tasks
        main.findViewById(R.id.mine_lingquan).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LingQuanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertOpens(Activity main, int entry, Class<?> screen, String act) {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(act, intent.getStringExtra("act"));
    }
}
