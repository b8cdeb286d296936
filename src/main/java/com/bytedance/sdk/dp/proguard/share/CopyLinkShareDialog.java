/*
 * Share dialog variant that reads footer ids instead of header ids. It keeps those among me,
 * report, copy link, share, dislike and privacy setting, and falls back to copy link alone when no
 * footer ids are configured.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.dp.config.FeedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗，默认只展示复制链接
 */
public class CopyLinkShareDialog extends ShareDialog2 {

    public CopyLinkShareDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareDialog2 create4(Context context) {
        return new CopyLinkShareDialog(context);
    }

    @Override
    protected List<String> getDefaultActions() {
        List<String> list = new ArrayList<>();
        list.add("copy_link");
        return list;
    }

    @Override
    protected List<String> getAllActions() {
        List<String> list = new ArrayList<>();
        list.add("me");
        list.add("report");
        list.add("copy_link");
        list.add("share");
        list.add("dislike");
        list.add("privacy_setting");
        return list;
    }

    @Override
    protected List<String> getConfiguredActions() {
        return FeedConfig.getInstance().getFooterIds();
    }
}
