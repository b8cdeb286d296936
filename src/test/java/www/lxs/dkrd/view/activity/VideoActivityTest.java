package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CpuAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "task22", 0);
        AppConfig.profileLoading = true;
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void videosPlayedThroughOnTheLandingPageCountForTheTask() throws Exception {
        VideoActivity page = Launcher.open(VideoActivity.class, new Intent().putExtra("isfinsh", false)).get();
        TextView tips = page.findViewById(R.id.video_tips);
        waitUntil(() -> tips.getText().toString().equals("看5个可完成任务，已看0个，加油！"));
        ViewGroup center = page.findViewById(R.id.center);
        waitUntil(() -> center.getChildCount() == 1);

        // a video of the channel opens its landing page, where the screen shows the task
        ((CpuAdView) center.getChildAt(0)).getChildAt(0).performClick();
        AppActivity landing = Launcher.open(AppActivity.class, shadowOf(page).getNextStartedActivity()).get();
        waitUntil(() -> landing.findViewById(R.id.video_task_tips) != null);
        assertEquals("看5个可完成任务，已看0个，加油！", ((TextView) landing.findViewById(R.id.video_task_tips)).getText().toString());

        // once the video has played through, it counts
        ShadowLooper.idleMainLooper(CpuAdView.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        waitUntil(() -> tips.getText().toString().equals("看5个可完成任务，已看1个，加油！"));
        assertEquals(1, ((Collection<?>) user.get("video_task" + LocalDate.now())).size());

        // another channel's videos take the place of the first's
        Object first = center.getChildAt(0);
        ((ViewGroup) page.findViewById(R.id.list_channel)).getChildAt(1).performClick();
        assertEquals(1, center.getChildCount());
        assertNotSame(first, center.getChildAt(0));
    }
}
