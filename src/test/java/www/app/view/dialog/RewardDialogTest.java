package www.app.view.dialog;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.AdRoutes;
import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static www.app.view.dialog.DeiFenDialogTest.login;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void doubledRewardReplacesTheDialogAndCloseShowsBaiduInterstitial() throws Exception {
        server = new StubServer().start();
        Map<String, Object> user = login(server, "rd", 0);
        // this user's interstitials come from Baidu
        user.put("ad_channel", 3);
        String ticket = AdRoutes.issueRewardTicket(user, 30, 2);
        Activity activity = Robolectric.setupActivity(Activity.class);
        boolean[] closed = {false};
        RewardDialog.getInstance().showRewardDialog(activity, 1, 30, 0, 0, ticket, "", new RewardDialog.RewardDialogListener() {
            @Override
            public void onAction() {
                closed[0] = true;
            }
        });
        RewardDialog first = RewardDialog.getInstance();
        android.app.AlertDialog shown = first.dialog;
        shown.findViewById(R.id.buttonFB).performClick();
        waitUntil(() -> first.dialog != shown);
        assertFalse(shown.isShowing());
        assertEquals("+2", ((TextView) first.dialog.findViewById(R.id.dfq)).getText().toString());
        TextView coins = first.dialog.findViewById(R.id.coinText);
        waitUntil(() -> coins.getText().toString().equals("我的金币：30"));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        first.dialog.findViewById(R.id.dfk2).performClick();
        assertTrue(closed[0]);
        assertFalse(first.dialog.isShowing());
        waitUntil(() -> String.valueOf(user.get("ad_events")).contains("showed 10001"));
    }
}
