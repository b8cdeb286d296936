package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.KeyValue;

/**
 * Asks why the user dislikes an item, offering the item's dislike reasons.
 */
class DislikeDialog extends Dialog {

    interface DislikeDialogListener {
        void onReasonSelected(KeyValue reason);
    }

    private DislikeDialogListener listener;

    private DislikeDialog(Activity activity, FeedData feed) {
        super(activity);
        LinearLayout reasons = new LinearLayout(activity);
        reasons.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (final KeyValue reason : feed.getTags()) {
            TextView item = new TextView(activity);
            item.setText(reason.getValue());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onReasonSelected(reason);
                    }
                }
            });
            reasons.addView(item);
        }
        setContentView(reasons);
    }

    /** The reasons are the item's tags; the anchor is not used by the dialog form. */
    static DislikeDialog newInstance(Activity activity, FeedData feed, View anchor) {
        return new DislikeDialog(activity, feed);
    }

    void setDislikeListener(DislikeDialogListener listener) {
        this.listener = listener;
    }
}
