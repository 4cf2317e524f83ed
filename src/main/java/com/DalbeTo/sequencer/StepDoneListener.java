/*
 * Signal a step sends once none of its pending keys remain.
 */
package com.DalbeTo.sequencer;

public interface StepDoneListener {
    void onStepDone();
}
