/*
 * Callback that StepRunner.finish invokes after marking the runner stopped.
 */
package com.DalbeTo.sequencer;

public interface CompletionListener {
    void onComplete();
}
