/*
 * Groups a gesture guide view and an imitation toast view so both can be kept or passed as one
 * value.
 */
package com.meltara.speech.util;

import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;

public class GuideViews {
    public GestureGuideView gestureGuideView;
    public ImitateToastView imitateToastView;
}
