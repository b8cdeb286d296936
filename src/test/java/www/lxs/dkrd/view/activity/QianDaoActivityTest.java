package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class QianDaoActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "qd", 0);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signsInOnceADay() throws Exception {
        QianDaoActivity screen = Launcher.open(QianDaoActivity.class, null).get();
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.dayText).contains("0天"));
        LinearLayout days = screen.findViewById(R.id.qiandaoItems);
        assertEquals(7, days.getChildCount());
        assertEquals("今天", text(days.getChildAt(0), R.id.tod));

        screen.findViewById(R.id.action).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+100", text(reward.getWindow().getDecorView(), R.id.dfj));
        assertEquals(1, num(user, "sign_days"));
        assertEquals(100, num(user, "point"));

        // the reward dialog's close button comes after 3 s; closing it reloads the streak
        waitUntil(() -> reward.getWindow().findViewById(R.id.dfk2).hasOnClickListeners());
        reward.getWindow().findViewById(R.id.dfk2).performClick();
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.dayText).contains("1天"));

        // a second sign-in the same day: the server refuses it
        screen.submitSignIn(null);
        waitUntil(() -> "今天已经签到过了，明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, num(user, "point"));
    }

    @Test
    public void streakEnvelopeOpensOnceItsDaysAreSigned() throws Exception {
        user.put("sign_days", 3);
        user.put("sign_date", LocalDate.now().minusDays(1).toString());
        QianDaoActivity screen = Launcher.open(QianDaoActivity.class, null).get();
        LinearLayout envelopes = screen.findViewById(R.id.exttasklayout);
        waitUntil(() -> envelopes.getChildCount() == 4);
        // 7 days: locked, the dialog says how many are missing
        envelopes.getChildAt(1).performClick();
        AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("还需连续签到4天", text(locked.getWindow().getDecorView(), R.id.desc));
        locked.getWindow().findViewById(R.id.close).performClick();

        envelopes.getChildAt(0).performClick();
        AlertDialog envelope = ShadowAlertDialog.getLatestAlertDialog();
        envelope.getWindow().findViewById(R.id.open).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != envelope);
        assertEquals("0.3元", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.resultTitle));
        assertEquals(3000, num(user, "point"));

        envelope.getWindow().findViewById(R.id.open).performClick();
        waitUntil(() -> "这个红包已经拆过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3000, num(user, "point"));
    }
}
