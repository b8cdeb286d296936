package www.lxs.dkrd.view.activity.bdnews;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class BdNewsCustomListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.user("lister").put("uuid", "u-lister");
        AppConfig.memberToken = "lister";
        AppConfig.profileLoading = true;
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void theListShowsAChannelsItemsSwitchesChannelsAndOpensAnItem() throws Exception {
        BdNewsCustomListActivity page = Launcher.open(BdNewsCustomListActivity.class, new Intent().putExtra("isfinsh", false)).get();
        ListView list = ((RefreshAndLoadMoreView) page.findViewById(R.id.home_lv)).getListView();
        waitUntil(() -> list.getAdapter().getCount() == NativeCPUManager.PAGE_SIZE);
        ViewGroup strip = page.findViewById(R.id.layout_channel);
        assertEquals(4, strip.getChildCount());
        assertEquals(((TextView) strip.getChildAt(0).findViewById(R.id.name)).getText().toString(),
                ((TextView) page.findViewById(R.id.name)).getText().toString());
        // each row's layout: three pictures, one picture, a video
        assertTrue(list.getAdapter().getView(1, null, list) .findViewById(R.id.image_mid) != null);
        assertTrue(list.getAdapter().getView(2, null, list).findViewById(R.id.video_cover) != null);

        // another channel: its first page replaces the list
        strip.getChildAt(2).performClick();
        waitUntil(() -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString().startsWith("频道1001 第1页"));
        assertEquals(NativeCPUManager.PAGE_SIZE, list.getAdapter().getCount());

        // a row opens the item's landing page
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("not in time", done.getAsBoolean());
    }
}
