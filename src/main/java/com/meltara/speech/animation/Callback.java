/*
 * A hook with one method, run when an operation completes.
 */
package com.meltara.speech.animation;

public interface Callback {
    void onComplete();
}
