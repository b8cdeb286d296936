/*
 * Share dialog variant that offers block, unblock and privacy setting. Configured header ids are
 * kept only if they are among these three; when none are configured, only privacy setting is
 * shown. After the base layout is inflated, the title is replaced with the "more" string.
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
 * 分享弹窗，支持拉黑/取消拉黑作者
 */
public class BlockShareDialog extends ShareDialog2 {

    public BlockShareDialog(@NonNull Context context) {
        super(context);
    }

    public static BlockShareDialog create2(Context context) {
        return new BlockShareDialog(context);
    }

    @Override
    protected List<String> getDefaultActions() {
        List<String> list = new ArrayList<>();
        list.add("privacy_setting");
        return list;
    }

    @Override
    protected List<String> getAllActions() {
        List<String> list = new ArrayList<>();
        list.add("block");
        list.add("unblock");
        list.add("privacy_setting");
        return list;
    }

    @Override
    protected List<String> getConfiguredActions() {
        return FeedConfig.getInstance().getHeaderIds();
    }

    /**
     * Must follow super.onCreate, because the title view exists only after the base class sets the
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = findViewById(R$id.ttdp_tv_share_dialog_title);
        titleView.setText(getContext().getResources().getString(R$string.ttdp_str_draw_more));
    }

    /**
     * False removes "block" and true does nothing, so a removed entry cannot return; it only takes
     * effect before the dialog is first shown, when onCreate copies the list.
     */
    public void setBlockVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("block");
            }
        }
    }

    public void setUnblockVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("unblock");
            }
        }
    }
}
