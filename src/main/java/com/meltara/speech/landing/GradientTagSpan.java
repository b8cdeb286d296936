/*
 * Draws a rounded rectangle with a blue gradient behind a comment line, sized to the tag text's
 * width at a 10dp font. It changes the shared paint's text size and shader while drawing.
 * Afterwards it sets a null shader and a 12dp size so that the line's own text draws normally.
 */
package com.meltara.speech.landing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.text.style.LineBackgroundSpan;

import com.meltara.speech.voicereadsdk.R;

public class GradientTagSpan implements LineBackgroundSpan {

    public final LiveRoomActivity.CommentAdapter owner;
    public final String tagText;

    public GradientTagSpan(LiveRoomActivity.CommentAdapter owner, String tagText) {
        this.owner = owner;
        this.tagText = tagText;
    }

    @Override
    public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top, int baseline,
                               int bottom, @NonNull CharSequence text, int start, int end, int lnum) {

        p.setTextSize(owner.activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10));

        // Width is measured after switching to the 10dp size, so the box fits the tag at that
        // size.
        float textWidth = p.measureText(tagText);

        p.setShader(new LinearGradient(
                0,
                0,
                textWidth,
                bottom - top,
                Color.parseColor("#00D8FF"),
                Color.parseColor("#0086FF"),
                Shader.TileMode.MIRROR
                ));

        float radius = owner.activity.getResources().getDimension(R.dimen.xlx_voice_dp_2);

        Paint.FontMetrics fm = p.getFontMetrics();

        float baselineY = baseline;
        float textTopY = fm.top + baselineY;
        // Half of the text-top position is used both for the box top and as extra height below.
        // For example, with a baseline of 40 and fm.top of -12, the top is 14 and the bottom is 40
        // plus fm.bottom plus 14.
        float halfTopY = textTopY / 2.0F;

        c.drawRoundRect(new RectF(left, halfTopY, textWidth, baselineY + fm.bottom + halfTopY),
                radius, radius, p);

        p.setShader(null);
        p.setTextSize(owner.activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12));
    }
}
