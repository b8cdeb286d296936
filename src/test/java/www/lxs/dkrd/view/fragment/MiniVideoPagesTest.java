package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.core.view.DrawBaseAdapter;
import com.bytedance.sdk.dp.net.account.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
        Launcher.close();
        server.stop();
    }

    @Test
    public void authorPageFollowsAndTheUserHomeListsTheLikedVideosAndFollowedAuthors() throws Exception {
        page().findViewById(R.id.ttdp_draw_item_like).performClick();
        waitFor(() -> "1".equals(text(page(), R.id.ttdp_draw_item_like)));
        // the author's name opens the author's page: videos, mixes, follow
        page().findViewById(R.id.ttdp_draw_item_name).performClick();
        Intent authorPage = shadowOf(main).getNextStartedActivity();
        assertEquals(DPAuthor2Activity.class.getName(), authorPage.getComponent().getClassName());
        Activity author = Launcher.open(DPAuthor2Activity.class, authorPage).get();
        RecyclerView videos = author.findViewById(R.id.ttdp_author2_recycler);
        RecyclerView mixes = author.findViewById(R.id.ttdp_author2_recycler_mix);
        waitFor(() -> videos.getAdapter().getItemCount() == 5 && mixes.getAdapter().getItemCount() == 3);
        // the next page is empty, and the videos' loading ends there
        videos.scrollBy(0, 10000);
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(author, "page"), "hasMore"));
        assertEquals("作品 5", text(author, R.id.ttdp_author2_hover_works));
        assertEquals(text(page(), R.id.ttdp_draw_item_name), "@" + text(author, R.id.ttdp_author2_hover_name));
        author.findViewById(R.id.ttdp_author2_hover_follow).performClick();
        waitFor(() -> "已关注".equals(text(author, R.id.ttdp_author2_hover_follow)));

        // the share sheet's "me" opens the user home: the liked video, the followed author
        page().findViewById(R.id.ttdp_draw_item_share).performClick();
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_recycler_view);
        layout(actions);
        actions.getChildAt(0).findViewById(R.id.ttdp_ll_channel).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DPHomePageActivity.class.getName(), opened.getComponent().getClassName());
        Activity home = Launcher.open(DPHomePageActivity.class, opened).get();
        ViewPager tabs = home.findViewById(R.id.ttdp_user_home_page_view_pager);
        waitFor(() -> tabs.getChildCount() == 2 && "关注 1".equals(String.valueOf(tabs.getAdapter().getPageTitle(1))));
        assertEquals("喜欢 1", tabs.getAdapter().getPageTitle(0).toString());
        RecyclerView favourites = list(tabs, 0);
        RecyclerView follows = list(tabs, 1);
        waitFor(() -> favourites.getAdapter().getItemCount() == 2 && follows.getAdapter().getItemCount() == 2);

        // the followed author's row unfollows; the liked video plays in the draw page
        layout(follows);
        View row = follows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(text(author, R.id.ttdp_author2_hover_name), text(row, R.id.ttdp_user_name));
        row.findViewById(R.id.ttdp_user_follow_text).performClick();
        waitFor(() -> ((Set<?>) server.user(AccountManager.getInstance().getAccessToken()).get("content.following")).isEmpty());
        layout(favourites);
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_grid_item_cover).performClick();
        Activity play = Launcher.open(DPDrawPlayActivity.class, shadowOf(home).getNextStartedActivity()).get();
        ViewPager replay = play.findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> replay.getAdapter().getCount() == 1);
    }

    private static RecyclerView list(ViewPager tabs, int position) {
        return ((ViewGroup) tabs.getChildAt(position)).findViewById(R.id.ttdp_favorite_video_recycler_view);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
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
