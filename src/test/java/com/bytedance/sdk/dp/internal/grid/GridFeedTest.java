package com.bytedance.sdk.dp.internal.grid;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import www.lxs.dkrd.Launcher;

/** The video grid widget as a host places it. */
@RunWith(RobolectricTestRunner.class)
public class GridFeedTest {
    private StubServer server;

    public static class HostActivity extends FragmentActivity {
        IDPWidget widget;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            widget = DPSdk.factory().createGrid(DPWidgetGridParams.obtain());
            getSupportFragmentManager().beginTransaction().replace(root.getId(), widget.getFragment()).commitAllowingStateLoss();
        }
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void loadsTheVideoFeedPageByPageAndPlaysALongPressedVideo() throws Exception {
        server = new StubServer().start();
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
        HostActivity host = Launcher.open(HostActivity.class, null).get();
        RecyclerView grid = host.findViewById(R.id.ttdp_grid_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("video 第2条", ((TextView) first.findViewById(R.id.ttdp_grid_item_desc)).getText().toString());

        first.findViewById(R.id.ttdp_grid_item_layout).performLongClick();
        ViewPager videos = Launcher.open(DPDrawPlayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get().findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> videos.getAdapter().getCount() == 10);
        assertEquals(1, videos.getCurrentItem());

        // the end of the list asks for the next page
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
    }
}
