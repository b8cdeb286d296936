package www.app.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static www.lxs.dkrd.net.HttpRequestTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copiesTheInviteOfTheUser() throws Exception {
        server = new StubServer().start();
        server.user("t1").put("uuid", "u1");
        server.user("t1").put("nickname", "n1");
        AppConfig.memberToken = "t1";
        ShareDialog dialog = Robolectric.setupActivity(ShareDialog.class);
        ClipboardManager clipboard = (ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE);
        String invite = "n1邀请你一起赚金币" + server.baseUrl() + "/invite?ref=u1";
        waitFor(() -> {
            dialog.findViewById(R.id.btnCopy).performClick();
            return invite.contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText());
        });
    }
}
