package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.view.DrawBaseAdapter;
import com.bytedance.sdk.dp.net.account.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;

/** The pages the mini-video tab's draw feed opens: the author's page and the user's own page. */
@RunWith(RobolectricTestRunner.class)
public class MiniVideoPagesTest {
    private StubServer server;
    private Activity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.user("viewer").put("uuid", "u-viewer");
        server.user("viewer").put("mini_pid", 2);
        AppConfig.memberToken = "viewer";
        AppConfig.profileLoading = true;
        main = Launcher.start();
        main.findViewById(R.id.main_tab_video).performClick();
        main.findViewById(R.id.mini_video).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> (pager = main.findViewById(R.id.ttdp_draw_pager)) != null && page() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void authorNameOpensTheAuthorsVideosAndMixesAndFollowsThere() throws Exception {
        page().findViewById(R.id.ttdp_draw_item_name).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DPAuthor2Activity.class.getName(), opened.getComponent().getClassName());
        Activity author = Robolectric.buildActivity(DPAuthor2Activity.class, opened).setup().get();
        RecyclerView videos = author.findViewById(R.id.ttdp_author2_recycler);
        RecyclerView mixes = author.findViewById(R.id.ttdp_author2_recycler_mix);
        waitFor(() -> videos.getAdapter().getItemCount() == 5 && mixes.getAdapter().getItemCount() == 3);
        assertEquals("作品 5", text(author, R.id.ttdp_author2_hover_works));
        String name = text(page(), R.id.ttdp_draw_item_name);
        assertEquals(name, "@" + text(author, R.id.ttdp_author2_hover_name));

        author.findViewById(R.id.ttdp_author2_hover_follow).performClick();
        waitFor(() -> "已关注".equals(text(author, R.id.ttdp_author2_hover_follow)));
        assertEquals(1, ((Set<?>) server.user(AccountManager.getInstance().getAccessToken()).get("content.following")).size());
    }

    private View page() {
        DrawBaseAdapter adapter = (DrawBaseAdapter) pager.getAdapter();
        DrawBaseAdapter.DrawBaseHolder holder = adapter == null ? null : adapter.getHolder(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
