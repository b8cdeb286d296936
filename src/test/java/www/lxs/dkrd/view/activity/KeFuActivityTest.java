package www.lxs.dkrd.view.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void showsTheServiceContacts() throws Exception {
        server = new StubServer().start();
        AppConfig.memberToken = "";
        KeFuActivity screen = Launcher.open(KeFuActivity.class, null).get();
        waitFor(() -> screen.findViewById(R.id.email_copy).getVisibility() == View.VISIBLE);
        assertEquals("800000", ((TextView) screen.findViewById(R.id.qq)).getText().toString());
        assertEquals("kefu0@127.0.0.1", ((TextView) screen.findViewById(R.id.email)).getText().toString());
    }
}
