/*
 * An Android Handler where every dispatched message, whatever it holds, posts a timer event to its
 * runner.
 */
package com.DalbeTo.sequencer;

import android.os.Handler;
import android.os.Message;

class StepHandler extends Handler {

    final StepRunner runner;

    StepHandler(StepRunner sr) { super(); this.runner = sr; }

    @Override
    public void dispatchMessage(Message msg) { this.runner.post(runner.eventTimer); }
}
