/*
 * When the dialog it is attached to is dismissed, for whatever reason, calls showExperienceGuide
 * on the owning multiple-reward landing activity.
 */
package com.meltara.speech.landing;

import android.content.DialogInterface;

public class IntroduceDismissListener implements DialogInterface.OnDismissListener {

    public final MultipleRewardLandingActivity owner;

    public IntroduceDismissListener(MultipleRewardLandingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.showExperienceGuide();
    }
}
