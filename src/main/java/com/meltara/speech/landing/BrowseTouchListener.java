/*
 * Watches touches on the browse page to tell vertical scrolls from other moves, and drives the
 * page's scroll record, slide guide and stay task. Move events are compared with the previous
 * event's position, kept in lastX and lastY. Lift events start the stay task when task 1 is not
 * yet present.
 */
package com.meltara.speech.landing;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseTouchListener implements View.OnTouchListener {

    public final SpeechVoiceBrowseWebViewActivity activity;
    public ViewConfiguration viewConfig;
    public float lastX, lastY;

    public BrowseTouchListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
        viewConfig = ViewConfiguration.get(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Distances are measured from the previous event of any kind, since lastX and lastY
            // are updated at the end of every call. For example, a last y of 100 and a current y
            // of 130 give 30.
            float deltaY = Math.abs(lastY - event.getY());
            float deltaX = Math.abs(lastX - event.getX());

            if (deltaY > deltaX) {
                // Only a mainly vertical move larger than the system touch slop counts as a
                // scroll. For example, deltaY 30 with deltaX 5 passes when the slop is under 30.
                if (deltaY > viewConfig.getScaledTouchSlop()) {
                    activity.recordScroll();
                    int isShowSlideGuide = activity.mBrowseConfig.isShowSlideGuide();
                    // The guide shows only when the config flag is 1, the guide state is 0 and
                    // task 1 exists.
                    if (isShowSlideGuide == 1) {
                        if (activity.slideGuideState == 0) {
                            if (activity.taskHelper.hasTask(1)) {
                                activity.showSlideGuide();
                            }
                        }
                    }

                    // 主动关闭提示
                    activity.slideTipView.setVisibility(View.GONE);
                    activity.slideTipTextView.setVisibility(View.GONE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!activity.taskHelper.hasTask(1)) {
                activity.startStayTask();
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning false leaves the event unconsumed, so the view still handles it itself.
        return false;
    }
}
