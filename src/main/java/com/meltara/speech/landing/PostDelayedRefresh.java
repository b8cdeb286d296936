/*
 * Scrolls the multiple-reward landing content to its maximum offset, then applies the scroll
 * transform at full progress 1.0.
 */
package com.meltara.speech.landing;

public class PostDelayedRefresh implements Runnable {

    public final MultipleRewardLandingActivity owner;

    public PostDelayedRefresh(MultipleRewardLandingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.scrollContent(owner.getMaxScrollOffset());
        owner.applyScrollTransform(1.0f);
    }
}
