package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class XianJinHongBaoActivityTest {

    private StubServer server;
    private ActivityController<XianJinHongBaoActivity> controller;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "hb", 0);
    }

    @After
    public void tearDown() {
        // leaving the screen stops its winner list's 5 ms scroll timer, which would go on posting into the next tests
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void eachHelpGrowsThePacket() throws Exception {
        controller = Robolectric.buildActivity(XianJinHongBaoActivity.class).setup();
        XianJinHongBaoActivity screen = controller.get();
        // a new packet: the cash given at once, in the dialog with the winners
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.imgBg) != null);
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("80.0", ((TextView) welcome.getWindow().findViewById(R.id.textval)).getText().toString());
        welcome.getWindow().findViewById(R.id.btnOk).performClick();
        TextView amount = screen.findViewById(R.id.textval);
        waitUntil(() -> "80.0".equals(amount.getText().toString()));

        // a help: the server closes half the gap; the log lists it
        screen.findViewById(R.id.btnDone).performClick();
        waitUntil(() -> Double.valueOf(90.0).equals(user.get("help_amount")));
        ListView logs = screen.findViewById(R.id.listview);
        waitUntil(() -> logs.getAdapter().getCount() == 2);
        assertEquals(1, server.user("hb").get("help_clicks"));
        // after the video the screen shows the new amount
        waitUntil(() -> "90.0".equals(amount.getText().toString()));
    }
}
