package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.proguard.ad.DrawFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The draw page on its own: the given videos from the tapped one, or the video feed. */
public class DPDrawPlayActivity extends FragmentActivity {
    private static List<FeedData> sItems;
    private static int sPosition;
    private static DPWidgetDrawParams sParams;

    /** Plays the user's videos from {@code position}. */
    public static void launch(List<FeedData> items, DPWidgetUserProfileParam param, int position, String pageId,
                              Map<String, Object> extras) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        if (param != null) {
            params.mScene = param.mScene;
            params.mListener = param.mIDPDrawListener;
            params.mDisableLuckView = param.mDisableLuckView;
        }
        start(items == null ? null : new ArrayList<>(items), position, params);
    }

    /** Plays the video feed. */
    public static void launch(FeedData feed, String category, String enterFrom, String scene, IDPDrawListener listener,
                              Map<String, Object> extras, boolean disableLuckView) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().listener(listener);
        params.mScene = scene;
        params.mDisableLuckView = disableLuckView;
        start(null, 0, params);
    }

    private static void start(List<FeedData> items, int position, DPWidgetDrawParams params) {
        sItems = items;
        sPosition = position;
        sParams = params;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPDrawPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.primary);
        setContentView(root);
        DrawFragment draw = new DrawFragment();
        draw.setParams(sParams == null ? DPWidgetDrawParams.obtain() : sParams);
        if (sItems != null) {
            draw.setItems(sItems, sPosition);
        }
        getSupportFragmentManager().beginTransaction().replace(root.getId(), draw.getFragment()).commitNow();
    }
}
