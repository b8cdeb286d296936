/*
 * Recycler adapter for the reward progress steps on the clock landing page. Each
 * OverPageRewardList item becomes a numbered step with connecting lines; the first step is red and
 * later steps are grey with a check icon. While the animated flag is set, later steps also show
 * their number, switch the title to the item's button text, pop the check icon in and fade the
 * title colour from grey to red.
 */
package com.meltara.speech.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

public class ProgressItemAdapter extends BaseRecyclerAdapter {

    public ProgressItemAdapter() {
        super(R.layout.xlx_voice_clock_landing_progress_item);
    }

    public boolean animated = false;

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder holder, Object object) {
        OverPageRewardList item = (OverPageRewardList) object;
        boolean firstItem = holder.getAdapterPosition() == 0;
        // data is the base adapter's item list. With a single item, the first step is also the
        // last, so both the left and right lines show.
        boolean lastItem = holder.getAdapterPosition() == data.size() - 1;

        // The first step always shows its index number; other steps show it only while animated is
        // set.
        boolean showNumber = firstItem || animated;

        holder.setVisible(R.id.xlx_voice_vv_left_line, firstItem);
        holder.setVisible(R.id.xlx_voice_tv_index, showNumber);
        holder.setVisible(R.id.xlx_voice_iv_select, !firstItem);
        holder.setVisible(R.id.xlx_voice_vv_right_line, lastItem);
        holder.setText(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition() + 1));

        holder.setText(R.id.xlx_voice_tv_progress_title, item.getMessage());
        ((TextView) holder.getView(R.id.xlx_voice_tv_progress_title)).setTextColor(Color.parseColor(firstItem ? "#FF295B" : "#999999"));

        // Set by setAnimated and cleared by ProgressAdapterResetTask. Items bound while it is true
        // replay these animations on every bind.
        if (animated && holder.getAdapterPosition() > 0) {
            holder.setText(R.id.xlx_voice_tv_progress_title, item.getButton());

            AccelerateInterpolator interpolator = new AccelerateInterpolator();

            final View checkView = holder.getView(R.id.xlx_voice_iv_select);
            // 动画显示
            checkView.setVisibility(View.VISIBLE);
            // The check icon grows from half size to full size while fading in, over 1000 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(checkView,
                    PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f),
                    PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
            objectAnimator.setInterpolator(interpolator);
            objectAnimator.setDuration(1000);
            objectAnimator.start();

            // ObjectAnimator.ofArgb exists only from API 21. Older devices skip the colour fade
            // and keep the grey set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator valueAnimator = ObjectAnimator.ofArgb(holder.getView(R.id.xlx_voice_tv_progress_title),
                        "textColor", new int[]{Color.parseColor("#999999"), Color.parseColor("#FF295B")});
                valueAnimator.setDuration(1000);
                valueAnimator.setInterpolator(interpolator);
                valueAnimator.start();
            }
        }
    }

    public static boolean setAnimated(ProgressItemAdapter adapter, boolean animated) {
        adapter.animated = animated;
        return animated;
    }
}
