package com.bytedance.sdk.dp.proguard.news;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import www.lxs.dkrd.Launcher;

/** The news tabs hosted the way the app's news activity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

    /** Plays the host: places the news tabs widget in its layout. */
    public static class HostActivity extends FragmentActivity {
        static DPWidgetNewsParams params;
        IDPWidget widget;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            widget = DPSdk.factory().createNewsTabs(params);
            getSupportFragmentManager().beginTransaction().replace(root.getId(), widget.getFragment()).commitAllowingStateLoss();
        }
    }

    private StubServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().initListener(ok -> events.add("init " + ok)).build());
        HostActivity.params = DPWidgetNewsParams.obtain().listener(new IDPNewsListener() {
            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
                events.add("enter " + map.get("group_id"));
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
                events.add("exit " + map.get("group_id"));
            }
        });
    }

    @After
    public void tearDown() {
        Launcher.close();
        if (server != null) {
            server.stop();
        }
        System.clearProperty("api.host");
    }

    @Test
    public void opensSwitchesChannelRefreshesLoadsMoreDislikesAndReads() {
        HostActivity host = Launcher.open(HostActivity.class, null).get();
        assertEquals("init true", events.get(0));
        View tab0 = page(host, 0);
        waitUntil(() -> titles(tab0).size() == 10);
        assertEquals("__all__ 第1条", titles(tab0).get(0));
        ViewGroup strip = (ViewGroup) ((ViewGroup) host.findViewById(R.id.ttdp_news_tab_channel)).getChildAt(0);
        assertEquals("推荐", ((TextView) strip.getChildAt(0)).getText().toString());

        strip.getChildAt(1).performClick();
        View tab1 = page(host, 1);
        waitUntil(() -> titles(tab1).size() == 10);
        assertEquals("video 第1条", titles(tab1).get(0));

        RecyclerView list = tab1.findViewById(R.id.ttdp_news_rv);
        list.scrollBy(0, 10000);
        waitUntil(() -> titles(tab1).size() == 20);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pull(tab1.findViewById(R.id.ttdp_news_refresh_layout), 600);
        waitUntil(() -> titles(tab1).size() == 10);

        tab0.findViewById(R.id.ttdp_news_item_dislike).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("__all__ 第2条", titles(tab0).get(0));
        assertEquals(host.getString(R.string.ttdp_dislike_toast), ShadowToast.getTextOfLatestToast());

        ((RecyclerView) tab0.findViewById(R.id.ttdp_news_rv)).getChildAt(0).performClick();
        assertEquals(DPNewsDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ActivityController<DPNewsDetailActivity> detail = Robolectric.buildActivity(DPNewsDetailActivity.class).setup();
        detail.pause().stop().destroy();
        assertEquals(events.get(1).replace("enter", "exit"), events.get(2));
        assertTrue(events.get(1).startsWith("enter "));
    }

    @Test
    public void dislikeWithReasonIsKeptByServerAndFirstTabShowsCacheWhenServerIsDown() {
        HostActivity.params.mRoundCornerStyle = true;
        ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class).setup();
        View tab0 = page(first.get(), 0);
        waitUntil(() -> titles(tab0).size() == 10);
        tab0.findViewById(R.id.ttdp_news_item_dislike).performClick();
        ViewGroup reasons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        reasons.getChildAt(0).performClick();
        waitUntil(() -> !titles(tab0).contains("__all__ 第1条"));
        assertEquals(1, server.user("").size());
        first.get().widget.refresh();
        waitUntil(() -> titles(tab0).size() == 10 && titles(tab0).get(0).equals("__all__ 第2条"));
        first.pause().stop().destroy();

        String base = server.baseUrl();
        server.stop();
        server = null;
        System.setProperty("api.host", base);
        HostActivity offline = Launcher.open(HostActivity.class, null).get();
        View cached = page(offline, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("__all__ 第2条", titles(cached).get(0));
        waitUntil(() -> cached.findViewById(R.id.ttdp_news_loading_view).getVisibility() == View.GONE);
        assertEquals(10, titles(cached).size());
        assertFalse(cached.findViewById(R.id.ttdp_news_error_view).isShown());
    }

    private static View page(HostActivity host, int index) {
        ViewGroup pager = host.findViewById(R.id.ttdp_news_vp_content);
        return ((TabPagerAdapter) ((android.support.v4.view.ViewPager) pager).getAdapter()).getFragmentAt(index).getFragment().getView();
    }

    private static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.ttdp_news_rv);
        for (Object item : ((ItemAdapter) list.getAdapter()).getItems()) {
            titles.add(((FeedData) item).getTitle());
        }
        return titles;
    }

    private static void pull(View layout, float distance) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
