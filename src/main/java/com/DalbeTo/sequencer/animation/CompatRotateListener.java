/*
 * Passes the end of a rotation animation to its RotateStep by removing the step's "Rotate" pending
 * key and asking it to check completion; start, cancel and repeat do nothing.
 */
package com.DalbeTo.sequencer.animation;

import com.nineoldandroids.animation.Animator;

/**
 * RotateListener for the nineoldandroids animator used before API 11.
 */
class CompatRotateListener implements Animator.AnimatorListener {

    final RotateStep step;

    CompatRotateListener(RotateStep step) {  this.step = step; }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        // While the step is paused, its "Rotate" key stays pending.
        if(!this.step.paused.value) {
            this.step.pendingKeys.remove("Rotate");
            // This runs after the removal so that the check sees the key gone.
            this.step.notifyIfDone();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
