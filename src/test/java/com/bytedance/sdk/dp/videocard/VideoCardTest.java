package com.bytedance.sdk.dp.videocard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;

/** The video-card strip as a host loads and places it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardTest {
    private StubServer server;

    public static class HostActivity extends FragmentActivity {
        FrameLayout root;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
            params.mActivity = this;
            DPSdk.factory().createVideoCard(params, new IDPWidgetFactory.Callback() {
                @Override
                public void onSuccess(IDPWidget widget) {
                    getSupportFragmentManager().beginTransaction().replace(root.getId(), widget.getFragment()).commitNow();
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFeedsCardsDropsADislikedOneAndPlaysATappedOne() throws Exception {
        server = new StubServer().start();
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        waitFor(() -> host.root.getChildCount() == 1);
        RecyclerView strip = (RecyclerView) host.root.getChildAt(0);
        assertEquals(12, strip.getAdapter().getItemCount());
        strip.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 100000, 1920);
        assertEquals("精彩小视频", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        View card = strip.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("open_sv_daoliu_card 第2条", ((TextView) card.findViewById(R.id.ttdp_video_card_item_tv)).getText().toString());
        assertEquals("左滑查看更多", ((TextView) strip.findViewHolderForAdapterPosition(11).itemView
                .findViewById(R.id.ttdp_video_card_footer_text)).getText().toString());

        // the first card's dislike takes it out of the strip
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttdp_item_dislike).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        waitFor(() -> strip.getAdapter().getItemCount() == 11);
        strip.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 100000, 1920);
        card = strip.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("open_sv_daoliu_card 第3条", ((TextView) card.findViewById(R.id.ttdp_video_card_item_tv)).getText().toString());

        card.performClick();
        ViewPager videos = Robolectric.buildActivity(DPDrawPlayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().findViewById(R.id.ttdp_draw_pager);
        waitFor(() -> videos.getAdapter().getCount() == 9);
        assertEquals(1, videos.getCurrentItem());
    }
}
