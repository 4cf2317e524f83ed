/*
 * Rotates a view between two angles over the step's scheduled time, around a pivot given as
 * fractions of the view's size. begin sets the pivot and computes the time left until the endTime
 * the runner assigned. applyRotation then either completes at once or starts an animator whose
 * listener completes the step. The Rotate key in pendingKeys marks a rotation in flight: suspend
 * saves the play position and cancels, resume restarts from that position, and cancel or end stop
 * the animator. API levels above 10 use the platform animator, and older levels use the
 * nineoldandroids one.
 */
package com.DalbeTo.sequencer.animation;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.DalbeTo.holder.BooleanHolder;
import com.DalbeTo.sequencer.Step;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.HashMap;

public class RotateStep extends Step {

    private View view;
    private float startRotation = 0;
    private float endRotation = 0;
    private int remainingTime;
    private ObjectAnimator animator;
    private com.nineoldandroids.animation.ObjectAnimator compatAnimator;
    /**
     * When set, the next applyRotation replaces the matching angle with the view's current
     * rotation and clears the flag.
     */
    private boolean captureEnd = false;
    private boolean captureStart = false;
    /**
     * When positive, these sizes replace the view's own width or height for the pivot.
     */
    private int pivotWidth = 0;
    private int pivotHeight = 0;
    private float pivotXRatio;
    private float pivotYRatio;
    /**
     * Play position saved by suspend. The next applyRotation uses it once and then resets it to 0.
     */
    private long playTime = 0;

    public RotateStep(View view, float startRotation, float endRotation, float pivotXRatio, float pivotYRatio, int duration){

        this.view = view;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
        this.duration = duration;
        this.pivotXRatio = pivotXRatio;
        this.pivotYRatio = pivotYRatio;

        // Declares Rotate as required, so the runner's addStep seeds that flag to true.
        requireRotate();
    }

    /**
     * Returns 1 and marks Rotate pending when the step is disabled or the Rotate flag is true;
     * otherwise it returns 2 and the runner skips the step. state must contain Rotate, as addStep
     * ensures, because the flag is unboxed.
     */
    public int evaluate(HashMap<String,Boolean> state){

        if (!enabled || state.get("Rotate")) {
            markRotatePending();
            return 1;
        } else {
            return 2;
        }
    }

    public void requireRotate(){

        requiredKeys.add("Rotate");
    }

    public void begin(HashMap<String,Boolean> state, BooleanHolder paused){

        this.paused = paused;
        // Milliseconds left until the chained end time. For example, endTime 1500 at clock 1200
        // gives 300, so a late start shortens the animation.
        remainingTime = (int) (endTime - System.currentTimeMillis());

        if(Build.VERSION.SDK_INT > 10 /*Build.VERSION_CODES.HONEYCOMB*/){
            float prevPivotX = view.getPivotX();
            float prevPivotY = view.getPivotY();

            // The pivot is a fraction of the size: ratio 0.5 on a 200-pixel-wide view gives pivot
            // x 100.
            view.setPivotX((pivotWidth > 0 ? pivotWidth : view.getWidth()) * pivotXRatio);
            view.setPivotY((pivotHeight > 0 ? pivotHeight : view.getHeight()) * pivotYRatio);

            if (prevPivotX != view.getPivotX() || prevPivotY != view.getPivotY())
                view.invalidate();
        } else {
            // Views below API 11 have no pivot setters, so the proxy carries the pivot.
            final AnimatorProxy proxy = AnimatorProxy.wrap(view);
            proxy.setPivotX((pivotWidth > 0 ? pivotWidth : view.getWidth()) * pivotXRatio);
            proxy.setPivotY((pivotHeight > 0 ? pivotHeight : view.getHeight()) * pivotYRatio);
        }

        // An overdue step still gets 1 ms and animates to its end angle. A step with no duration
        // gets 0 and completes without animating.
        if(remainingTime <= 0){
            remainingTime = 1;
        }
        if(duration <= 0){
            remainingTime = 0;
        }

        applyRotation(state);
    }

    public void markRotatePending(){

        pendingKeys.add("Rotate");
    }

    /**
     * Stops the animator only when the Rotate flag was cleared while a rotation is pending.
     * Disabled steps never cancel.
     */
    public void cancel(HashMap<String,Boolean> state){

        if(enabled){
            if (!state.get("Rotate") && isPending("Rotate")){
                if(Build.VERSION.SDK_INT > 10){
                    if(animator != null)
                        animator.cancel();
                } else {
                    if(compatAnimator != null)
                        compatAnimator.cancel();
                }
            }
        }
    }

    /**
     * Jumps a pending rotation to its final angle. The resulting end callback completes the step
     * unless the holder is paused.
     */
    public void end(){

        if(isPending("Rotate")){
            if(Build.VERSION.SDK_INT > 10){
                animator.end();
            } else {
                compatAnimator.end();
            }
        }
    }

    /**
     * Rebuilds the animator from the saved play position with the same remainingTime. A cleared
     * flag on an enabled step completes it instead.
     */
    public void resume(HashMap<String,Boolean> state){

        applyRotation(state);
    }

    /**
     * Saves the play position before cancelling so that resume can continue from it.
     */
    public void suspend(){

        if(isPending("Rotate")){
            if(Build.VERSION.SDK_INT > 10){
                playTime = animator.getCurrentPlayTime();
                animator.cancel();
            } else {
                playTime = compatAnimator.getCurrentPlayTime();
                compatAnimator.cancel();
            }
        }
    }

    public void applyRotation(HashMap<String,Boolean> state){

        if(captureEnd){
            endRotation = view.getRotation();
            captureEnd = false;
        }
        if(captureStart){
            startRotation = view.getRotation();
            captureStart = false;
        }
        if(Build.VERSION.SDK_INT > 10){

            // Completes at once when an enabled step's Rotate flag is cleared or no time is left;
            // otherwise it animates.
            if ((enabled && !state.get("Rotate")) || remainingTime <= 0) {
                pendingKeys.remove("Rotate");
                notifyIfDone();
            } else {
                animator = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
                animator.setDuration(remainingTime);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new RotateListener(this));
                animator.start();
                // Seeking after start continues a suspended rotation from its saved position; on a
                // fresh begin the position is 0.
                animator.setCurrentPlayTime(playTime);
            }
        } else {
            // Same completion rule for the compatibility animator.
            if((enabled && !state.get("Rotate")) || remainingTime <=0){
                pendingKeys.remove("Rotate");
                notifyIfDone();
            } else {
                compatAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
                compatAnimator.setDuration(remainingTime);
                compatAnimator.setInterpolator(new LinearInterpolator());
                compatAnimator.addListener(new CompatRotateListener(this));
                compatAnimator.start();
                compatAnimator.setCurrentPlayTime(playTime);
            }
        }

        // The saved position is used only once, so a later begin starts from 0.
        playTime = 0;
    }
}
