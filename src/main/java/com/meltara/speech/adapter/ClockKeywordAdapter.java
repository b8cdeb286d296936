/*
 * Recycler adapter for the keyword chips on the clock landing page. Each string item is written
 * into both the front and back text views; the first position gets the normal background and later
 * positions get the selected background. While the animated flag is set, binding any item past the
 * first starts a 3D rotation on its front child. ClockAdapterResetTask clears the flag again.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.meltara.speech.animation.FlipEndListener;
import com.meltara.speech.animation.Rotate3DAnimation;
import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

public class ClockKeywordAdapter extends BaseRecyclerAdapter {

    public ClockKeywordAdapter() {
        super(R.layout.xlx_voice_clock_landing_keyword_item);
    }

    /**
     * Set through setAnimated and read on each bind, so it affects only the items bound while it
     * is true.
     */
    public boolean animated = false;

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder holder, Object item) {
        String keyword = (String) item;

        holder.setText(R.id.xlx_voice_tv_keyword, keyword);
        // Both children carry the same text, so the keyword reads the same on either face of the
        // Rotate3DView.
        holder.setText(R.id.xlx_voice_tv_keyword2, keyword);

        int selectId;
        if (holder.getAdapterPosition() == 0) {
            selectId = R.drawable.xlx_voice_landing_clock_keyword_normal;
        } else {
            selectId = R.drawable.xlx_voice_landing_clock_keyword_select;
        }
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(selectId);

        if (holder.getAdapterPosition() > 0 && animated) {
            Rotate3DView view = (Rotate3DView) holder.itemView;
            View fromView = view.getChildAt(0);
            View toView = view.getChildAt(1);

            // The rotation pivots on the centre of the front child: a child measured at 200x80
            // turns about (100, 40), and before layout both values are 0.
            float centerX = fromView.getMeasuredWidth() / 2.0f;
            float centerY = fromView.getMeasuredHeight() / 2.0f;

            //构建旋转动画
            Animation animation = new Rotate3DAnimation(
                    view.getContext(),
                    0,
                    90,
                    centerX,
                    centerY,
                    1.0f,
                    true);

            // Only the half-turn from 0 to 90 degrees runs here, over 600 ms. fillAfter keeps the
            // front face at 90 degrees, edge-on, after the animation ends.
            animation.setDuration(600);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new FlipEndListener(view, fromView, toView));

            fromView.startAnimation(animation);
        }
    }

    /**
     * Static setter that returns the value it has just stored.
     */
    public static boolean setAnimated(ClockKeywordAdapter adapter, boolean animated) {
        adapter.animated = animated;
        return animated;
    }
}
