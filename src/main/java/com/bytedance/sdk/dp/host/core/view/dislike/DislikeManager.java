package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows the dislike popup under an item's dislike button.
 */
public final class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();
    private PopupWindow popup;

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, final DPDislikeRelativeLayout.OnDislikeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popup != null) {
            popup.dismiss();
        }
        DPDislikeRelativeLayout content = new DPDislikeRelativeLayout(activity);
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        content.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.call();
                }
            }
        });
        popup = window;
        window.showAsDropDown(anchor);
    }
}
