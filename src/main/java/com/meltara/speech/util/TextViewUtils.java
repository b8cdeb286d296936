/*
 * Text effects for a TextView: an endless scrolling marquee, and coloring the first match of a
 * keyword.
 */
package com.meltara.speech.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtils {



    public static void makeMarquee(TextView textView) {
        // A marquee scrolls only on a single-line, selected view. Focus and selection are set here
        // so it starts without user input, and a repeat limit of -1 loops forever.
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        textView.setSelected(true);
    }

    public static void setHighlightText(TextView textView, String text, String keyword, String color) {
        // A null or empty keyword sets plain text.
        if (!TextUtils.isEmpty(keyword)) {
            try {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(text);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                // Only the first occurrence is colored, e.g. "Save 50% today" with "50%" spans 5
                // to 8. A missing keyword gives -1, which makes setSpan throw, and an invalid
                // color makes parseColor throw. Either way, the plain text is set below.
                int indexOf = text.indexOf(keyword);
                spannableString.setSpan(foregroundColorSpan, indexOf, indexOf + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                return;
            } catch (Throwable e) {
            }
        }
        textView.setText(text);
    }
}
