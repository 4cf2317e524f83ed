/*
 * Connects a step's completion to its runner. It reports the step's index, then queues finish
 * before tick, because tick only advances from the idle state that finish restores.
 */
package com.DalbeTo.sequencer;

class RunnerCallback implements StepDoneListener {

    final StepRunner runner;

    RunnerCallback(StepRunner runner) { this.runner = runner; }

    @Override
    public void onStepDone() {
        if(this.runner.positionListener != null)
            this.runner.positionListener.onPosition(runner.currentIndex());
        this.runner.post(runner.eventFinish);
        this.runner.post(runner.eventTick);
    }
}
