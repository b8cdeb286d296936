package com.bytedance.sdk.dp.proguard.ad;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.core.view.DrawBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import www.lxs.dkrd.R;

import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import www.lxs.dkrd.Launcher;

/** The draw feed hosted the way the app's mini-video page hosts it. */
@RunWith(RobolectricTestRunner.class)
public class DrawFeedTest {

    /** Plays the host: builds the draw widget with the mini-video page's params and places it. */
    public static class HostActivity extends FragmentActivity {
        static boolean hideFollow;
        static IDPDrawListener listener;
        IDPWidget widget;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adOffset(0).drawContentType(1)
                    .drawChannelType(2).hideFollow(hideFollow).hideChannelName(true).hideClose(true, null).listener(listener));
            getSupportFragmentManager().beginTransaction().replace(root.getId(), widget.getFragment()).commitAllowingStateLoss();
        }
    }

    private StubServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
        HostActivity.listener = new IDPDrawListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                events.add("loaded " + list.size());
            }
        };
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
        System.clearProperty("api.host");
    }

    @Test
    public void showsVideosLikesAndFollowsKeptByServerAndLoadsMore() throws Exception {
        HostActivity.hideFollow = false;
        HostActivity host = Launcher.open(HostActivity.class, null).get();
        ViewPager pager = host.findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> pager.getAdapter().getCount() == 10 && page(pager) != null);
        assertEquals("loaded 10", events.get(0));
        assertEquals("hotsoon_video 第1条", text(page(pager), R.id.ttdp_draw_item_desc));
        assertTrue(text(page(pager), R.id.ttdp_draw_item_name).startsWith("@作者"));

        TextView like = page(pager).findViewById(R.id.ttdp_draw_item_like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor(() -> "1".equals(text(page(pager), R.id.ttdp_draw_item_like)));
        page(pager).findViewById(R.id.ttdp_draw_item_follow).performClick();
        waitFor(() -> "已关注".equals(text(page(pager), R.id.ttdp_draw_item_follow)));

        // What the server answers next keeps the like and the follow.
        host.widget.refresh();
        waitFor(() -> events.size() == 2 && page(pager) != null);
        assertTrue(page(pager).findViewById(R.id.ttdp_draw_item_like).isSelected());
        assertEquals("1", text(page(pager), R.id.ttdp_draw_item_like));
        assertEquals("已关注", text(page(pager), R.id.ttdp_draw_item_follow));

        // Nearing the end asks for the next page of the feed.
        pager.setCurrentItem(8, false);
        waitFor(() -> pager.getAdapter().getCount() == 20);
        assertEquals("hotsoon_video 第11条", ((FeedData) ((DrawAdAdapter) pager.getAdapter()).getItem(10)).getTitle());
    }

    @Test
    public void miniVideoPageHidesFollowAndUnlikeUndoesLike() throws Exception {
        HostActivity.hideFollow = true;
        HostActivity host = Launcher.open(HostActivity.class, null).get();
        ViewPager pager = host.findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> page(pager) != null);
        assertEquals(View.GONE, page(pager).findViewById(R.id.ttdp_draw_item_follow).getVisibility());
        View like = page(pager).findViewById(R.id.ttdp_draw_item_like);
        like.performClick();
        waitFor(() -> "1".equals(text(page(pager), R.id.ttdp_draw_item_like)));
        like.performClick();
        waitFor(() -> "0".equals(text(page(pager), R.id.ttdp_draw_item_like)));
        assertFalse(like.isSelected());
    }

    @Test
    public void adPagesShowTheOverlayOfTheirStyle() throws Exception {
        HostActivity host = Launcher.open(HostActivity.class, null).get();
        ViewPager pager = host.findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> page(pager) != null);
        pager.setCurrentItem(4, false);
        waitFor(() -> page(pager) != null);
        View small = page(pager).findViewById(R.id.ttdp_draw_item_video_ad_small_card1_layout);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertEquals("@广告主1", text(small, R.id.ttdp_draw_item_video_ad_source));
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.ttdp_draw_item_ad_enter_live_btn).getVisibility());

        pager.setCurrentItem(8, false);
        waitFor(() -> pager.getAdapter().getCount() == 20);
        pager.setCurrentItem(11, false);
        waitFor(() -> page(pager) != null);
        View big = page(pager).findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout).getVisibility());
        assertEquals(View.GONE, big.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, big.getVisibility());
        big.findViewById(R.id.ttdp_draw_item_video_ad_close).performClick();
        assertEquals(View.GONE, big.getVisibility());

        pager.setCurrentItem(18, false);
        waitFor(() -> page(pager) != null);
        assertEquals("满99可用", text(page(pager), R.id.ttdp_draw_ad_coupon_type));
        assertEquals("有效期 2026.01.01至2026.12.31", text(page(pager), R.id.ttdp_draw_ad_coupon_expired));
    }

    /** The view of the pager's current page, once built. */
    private static View page(ViewPager pager) {
        DrawBaseAdapter.DrawBaseHolder holder = ((DrawAdAdapter) pager.getAdapter()).getHolder(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
