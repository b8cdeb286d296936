/*
 * Answer list for the duplicate-exclusion question. Each answer becomes a text button that reports
 * the chosen answer to listener through ExcludeAnswerClickListener, styled dark when dark is set.
 * The guide icons of position 0 and of later positions are kept in firstGuide and secondGuide.
 * When animateGuide is set, startGuideAnimation runs a hint chain: the first icon pulses and
 * fades, FirstGuideEndListener pulses the second icon, SecondGuideStartListener fades it, and
 * GuideResetListener starts the first icon again.
 */
package com.meltara.speech.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.List;

public class DuplicatesExcludeAdapter extends RecyclerView.Adapter {

    public List<DuplicatesExcludeQuestionAnswers> answers;
    /**
     * Captured in onCreateViewHolder, so it is set by the time any bind uses it for colours.
     */
    public Context context;
    public ImageView firstGuide;
    public ImageView secondGuide;
    public boolean dark = false;
    public boolean animateGuide;
    /**
     * Optional; clicks do nothing while it is null.
     */
    public OnAnswerClickListener listener;

    public DuplicatesExcludeAdapter(List<DuplicatesExcludeQuestionAnswers> answers, boolean dark, boolean animateGuide) {
        this.answers = answers;
        this.dark = dark;
        this.animateGuide = animateGuide;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;

        // Any failure while binding is swallowed, which leaves the row only partly bound.
        try {
            DuplicatesExcludeQuestionAnswers item = answers.get(position);

            // Position 0 supplies firstGuide and starts the hint chain. Every other position
            // overwrites secondGuide, so with more than two answers the icon of the row bound last
            // becomes the second guide.
            if (position == 0) {
                firstGuide = answerViewHolder.guideIcon;
                startGuideAnimation();
            } else {
                secondGuide = answerViewHolder.guideIcon;
            }

            // Only the dark style is applied here; in light mode the layout's own colours stay in
            // place.
            if (dark) {
                answerViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.xlx_voice_exclude_question_drak_btn_tv));
                answerViewHolder.text.setBackgroundResource(R.drawable.xlx_voice_exclude_question_drak_btn_bg);
            }

            answerViewHolder.text.setText(item.getText());
            answerViewHolder.text.setOnClickListener(new ExcludeAnswerClickListener(this, item));
        } catch (Throwable e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_duplicates_exclude_question, parent, false));
    }

    /**
     * Does nothing unless the first icon is known and animateGuide is true. Rebinding position 0
     * calls it again, which starts a fresh chain on that icon.
     */
    public final void startGuideAnimation() {
        if (firstGuide != null && animateGuide) {
            // Shrinks to 80% toward the top-left corner (pivot 0,0 relative to itself) over 500
            // ms. With REVERSE and one repeat it then grows back, so one pulse takes 1000 ms in
            // total.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    firstGuide.setVisibility(View.VISIBLE);
                    firstGuide.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fade starts 300 ms after the pulse and lasts 500 ms;
                    // FirstGuideEndListener carries the chain on when it ends.
                    if (firstGuide != null) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setStartOffset(300);
                        alphaAnimation.setAnimationListener(new FirstGuideEndListener(DuplicatesExcludeAdapter.this));
                        firstGuide.startAnimation(alphaAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            firstGuide.startAnimation(scaleAnimation);
        }
    }

    @Override
    public int getItemCount() {
        return answers == null ? 2 : answers.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView guideIcon;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.xlx_voice_tv_question);
            guideIcon = (ImageView) itemView.findViewById(R.id.xlx_voice_iv_guid);
        }
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(DuplicatesExcludeQuestionAnswers answers);
    }
}
