/*
 * Ends the pulse chain by calling the page's finish(), one of the two completions that page needs
 * before it advances.
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideEndListener extends AnimatorListenerAdapter {
    public final GuideAudioPage page;

    public GuideEndListener(GuideAudioPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.finish();
    }
}
