/*
 * Share dialog variant limited to report, copy link and privacy setting. Because its defaults and
 * its allowed set are the same three ids, configured header ids can only reorder or drop them.
 * After the base layout is inflated, the title is replaced with the "more" string.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$string;
import com.bytedance.sdk.dp.config.FeedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗，只支持举报、复制链接和隐私设置
 */
public class ReportShareDialog extends ShareDialog2 {

    public ReportShareDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareDialog2 create3(Context context) {
        return new ReportShareDialog(context);
    }

    @Override
    protected List<String> getDefaultActions() {
        List<String> list = new ArrayList<>();
        list.add("report");
        list.add("copy_link");
        list.add("privacy_setting");
        return list;
    }

    @Override
    protected List<String> getAllActions() {
        List<String> list = new ArrayList<>();
        list.add("report");
        list.add("copy_link");
        list.add("privacy_setting");
        return list;
    }

    @Override
    protected List<String> getConfiguredActions() {
        return FeedConfig.getInstance().getHeaderIds();
    }

    /**
     * Runs after super.onCreate, because the title view only exists once the base class has set
     * the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = findViewById(R$id.ttdp_tv_share_dialog_title);
        titleView.setText(getContext().getResources().getString(R$string.ttdp_str_draw_more));
    }
}
