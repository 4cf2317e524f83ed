/*
 * Completes a rotate step when its animator ends, by removing the step's Rotate key and notifying.
 * An end reported while the shared pause flag is set, such as one caused by the cancel in suspend,
 * leaves the step pending.
 */
package com.DalbeTo.sequencer.animation;

import android.animation.Animator;

class RotateListener implements Animator.AnimatorListener {

    final RotateStep step;

    RotateListener(RotateStep step) {  this.step = step; }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        if(!this.step.paused.value) {
            this.step.pendingKeys.remove("Rotate");
            this.step.notifyIfDone();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
