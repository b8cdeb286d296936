package com.bytedance.sdk.dp.proguard.share;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The share sheets show their actions and hand back the one the user taps. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        DPSdk.init(RuntimeEnvironment.getApplication(), "", new DPSdkConfig.Builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sheetsOfferTheirActionsAndReturnTheTappedOne() {
        List<String> chosen = new ArrayList<>();
        ShareDialog2 report = ReportShareDialog.create3(activity);
        report.setListener(chosen::add);
        report.show();
        assertEquals("更多", ((TextView) report.findViewById(R.id.ttdp_tv_share_dialog_title)).getText().toString());
        assertEquals(Arrays.asList("举报", "复制链接", "隐私设置"), titles(report));
        tap(report, 1);
        assertEquals(Arrays.asList("copy_link"), chosen);
        assertFalse(report.isShowing());

        ShareDialog2 more = ShareDialog2.create(activity);
        more.setDislikeVisible(false);
        more.setMeVisible(false);
        more.setListener(chosen::add);
        more.show();
        assertEquals(Arrays.asList("举报", "复制链接", "隐私设置"), titles(more));
        tap(more, 0);
        assertEquals("report", chosen.get(1));

        BlockShareDialog block = BlockShareDialog.create2(activity);
        block.show();
        assertEquals(Arrays.asList("隐私设置"), titles(block));
    }

    private static List<String> titles(ShareDialog2 dialog) {
        RecyclerView list = dialog.findViewById(R.id.ttdp_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.ttdp_tv_title)).getText().toString());
        }
        return titles;
    }

    private static void tap(ShareDialog2 dialog, int index) {
        RecyclerView list = dialog.findViewById(R.id.ttdp_recycler_view);
        list.getChildAt(index).findViewById(R.id.ttdp_ll_channel).performClick();
    }
}
