package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.activity.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;
import static www.lxs.dkrd.view.activity.Accounts.number;

@RunWith(RobolectricTestRunner.class)
public class TaskVideoDownloadTest {

    private StubServer server;

    @After
    public void tearDown() {
        GMMediationAdSdk.setClickOnShow(false);
        Launcher.close();
        server.stop();
    }

    @Test
    public void videoDownloadTaskPaysOnTheFirstTryAndOnceADay() throws Exception {
        server = new StubServer().start();
        Map<String, Object> user = Accounts.login(server);
        AppConfig.videoDownTicket = "";
        // the user taps the video's download button while it plays
        GMMediationAdSdk.setClickOnShow(true);
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_task).performClick();
        ViewGroup list = Launcher.tab(main, TaskFragment.class).findView(R.id.content);
        waitUntil(() -> Accounts.row(list, R.id.title, "看视频下载APP") != null);
        Accounts.row(list, R.id.title, "看视频下载APP").performClick();
        // the task's offer (a red packet of the home tab's may show first)
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.receive) != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.findViewById(R.id.receive).performClick();
        // the video plays to its end and closes: the ticket its click got pays the task
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offer
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dfj) != null);
        assertEquals("+500", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dfj)).getText().toString());
        assertEquals(1, number(user, "ticket"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // paid for today: the row ends, and a tap starts no second round
        waitUntil(() -> "已完成".contentEquals(((TextView) Accounts.row(list, R.id.title, "看视频下载APP").findViewById(R.id.button)).getText()));
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        Accounts.row(list, R.id.title, "看视频下载APP").performClick();
        ShadowLooper.idleMainLooper();
        assertSame(reward, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, number(user, "ticket"));
    }
}
