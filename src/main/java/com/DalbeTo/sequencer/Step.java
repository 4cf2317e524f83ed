/*
 * Base class for one timed action in a StepRunner sequence. A subclass adds keys to pendingKeys
 * while evaluating and removes them as its work ends. It then calls notifyIfDone, which fires the
 * done listener only when no keys remain. requiredKeys names the flags that the runner seeds to
 * true when the step is added.
 */
package com.DalbeTo.sequencer;

import java.util.ArrayList;
import java.util.HashMap;

import com.DalbeTo.holder.BooleanHolder;

public abstract class Step {

    public BooleanHolder paused;
    protected boolean enabled = true;
    protected boolean active = false;
    protected int duration;
    public long endTime;
    public ArrayList<String> pendingKeys = new ArrayList<>();
    protected ArrayList<String> requiredKeys = new ArrayList<>();
    protected StepDoneListener doneListener;

    /**
     * The runner treats 0 as ending the drain, 1 as ready to begin, and any other value as
     * skipping to the next step.
     */
    public abstract int evaluate(HashMap<String, Boolean> state);

    public abstract void begin(HashMap<String, Boolean> state, BooleanHolder paused);
    public abstract void cancel(HashMap<String, Boolean> state);
    public abstract void resume(HashMap<String, Boolean> state);
    public abstract void suspend();
    public abstract void end();

    public void setDoneListener(StepDoneListener cb) { this.doneListener = cb; }
    public boolean isPending(String key) { return pendingKeys.indexOf(key) >= 0; }
    public void notifyIfDone() {
        if(this.pendingKeys.size() == 0 && this.doneListener != null)
            this.doneListener.onStepDone();
    }
    public int getDuration() { return this.duration; }
}
