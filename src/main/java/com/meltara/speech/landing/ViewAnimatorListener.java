/*
 * After an animation ends, passes the stored view and the visible flag captured at construction to
 * the live room activity's delayed hide method.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final LiveRoomActivity host;
    public final View view;
    public final boolean visible;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.hideViewDelayed(view, visible);
    }

    public ViewAnimatorListener(LiveRoomActivity host, View view, boolean visible) {
        this.host = host;
        this.view = view;
        this.visible = visible;
    }
}
