/*
 * Plays a list of steps through an event-driven state machine. Callers and callbacks post integer
 * events, and post queues them. Unless a drain is already in progress, post handles them in FIFO
 * order, so events posted from inside a handler run after the current one instead of recursively.
 * Playback walks the configured ranges of step indexes and repeats each range. Each step goes from
 * idle to ready to running and back to idle as it is evaluated, begun and finished. Step end times
 * are chained from lastTime. Once the runner is stopped, handleEvent drops every event.
 */
package com.DalbeTo.sequencer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import com.DalbeTo.holder.BooleanHolder;

public class StepRunner {

    /**
     * State codes held in state. stateStopped is terminal, because no event handler leaves it.
     */
    private final int stateIdle = 0;
    private final int stateReady = 1;
    private final int stateRunning = 2;
    private final int stateStopped = 3;
    private final int statePaused = 4;
    private final int stateEnding = 5;

    /**
     * Event codes for post. The last three are package-visible so that RunnerCallback and
     * StepHandler can post them.
     */
    private final int eventStep = 0;
    private final int eventBegin = 1;
    private final int eventSuspend = 2;
    private final int eventResume = 3;
    private final int eventStop = 4;
    final int eventTick = 5;
    final int eventFinish = 6;
    final int eventTimer = 7;

    private ArrayList<Step> steps = new ArrayList<>();
    private ArrayList<StepRange> ranges = new ArrayList<>();
    /**
     * Playback cursor: the index into ranges, the offset from that range's start, and the pass
     * number within the range, counted from 1.
     */
    private int rangeIndex = 0;
    private int offset = 0;
    private int repeatIndex = 1;
    private int sequence = 0;
    /**
     * Base time in milliseconds for the next step's end time. start and eventTimer set it from the
     * clock, and eventBegin advances it to each begun step's end time.
     */
    private long lastTime = -1;
    private int state = stateIdle;
    /**
     * True while post is draining the queue, so nested posts only enqueue.
     */
    private boolean running = false;
    /**
     * Live flags shared by every step. addStep seeds required keys to true, and scheduleNext sets
     * keys to false.
     */
    private HashMap<String, Boolean> flags = new HashMap<>();
    private Queue<Integer> events = new LinkedList<>();
    private BooleanHolder paused;
    PositionListener positionListener;
    private CompletionListener finishListener;

    final void post(int eventCode) {
        events.offer(eventCode);

        // Only the outermost post drains the queue. Posts made by handlers just join the queue
        // behind the current event.
        if(!running) {
            running = true;
            boolean stop = false;
            while(!events.isEmpty()) {
                stop = handleEvent();
                if(stop) break;
            }
            // When a handler reports completion, the loop exits with running still true, so later
            // posts only queue.
            if(!stop) running = false;
        }
    }

    final int currentIndex() {
        // The index is the current range's start plus the offset within it.
        return ranges.get(rangeIndex).start + offset;
    }

    private boolean handleEvent() {
        boolean complete = false;
        // The queue is never empty here, because post enqueues before draining.
        int eventCode = events.poll().intValue();

        // Once the runner is stopped, the polled event is discarded.
        if(!isStopped()) {
            switch(eventCode) {
                // execute or continue executing a step
                case eventStep:
                    // A step is evaluated only from idle. Result 1 leaves it ready for an
                    // eventBegin queued after this event. A skip queues a tick that moves to the
                    // next index.
                    if(state == stateIdle) {
                        int result = steps.get(currentIndex()).evaluate(flags);
                        if(result == 0) {
                            complete = true;
                        } else if(1 == result) {
                            state = stateReady;
                        } else {
                            post(eventTick);
                        }
                    }
                    break;
                // begin a new step
                case eventBegin:
                    if(state == stateReady) {
                        state = stateRunning;
                        Step step = steps.get(currentIndex());
                        // The end time chains from the previous step's end, not from the clock.
                        // For example, lastTime 1000 and duration 500 give endTime 1500, which
                        // becomes the base for the following step.
                        step.endTime = lastTime + steps.get(currentIndex()).getDuration();
                        lastTime = step.endTime;
                        step.begin(this.flags, this.paused);
                    }
                    break;
                // This event suspends a running step; eventResume resumes it.
                case eventSuspend:
                    if(state == stateRunning) {
                        state = statePaused;
                        steps.get(currentIndex()).suspend();
                    }
                    break;
                case eventResume:
                    if(state == statePaused) {
                        state = stateRunning;
                        steps.get(currentIndex()).resume(this.flags);
                    }
                    // A step that finished while paused completes now. The queued finish returns
                    // it to idle, and the tick advances.
                    if(state == stateEnding) {
                        state = stateRunning;
                        post(eventFinish);
                        post(eventTick);
                    }
                    break;
                case eventStop:
                    // Only a running step is ended, but the runner stops from every state.
                    if(state == stateRunning) steps.get(currentIndex()).end();
                    state = stateStopped;
                    break;
                // continue to execute next step
                case eventTick:
                    if(state == stateIdle) {
                        // Worked example: for a range with start 2, end 3 and repeat 2, offsets 0
                        // and 1 visit indexes 2 and 3. Offset 2 gives index 4, which is past 3, so
                        // repeatIndex becomes 2, offset resets to 0 and the range plays again.
                        // After the second pass, repeatIndex 3 exceeds 2 and rangeIndex moves on.
                        ++offset;
                        if(currentIndex() > ranges.get(rangeIndex).end) {
                            ++repeatIndex;
                            if(repeatIndex > ranges.get(rangeIndex).repeat) {
                                ++rangeIndex;
                                // no more steps to execute
                                if(rangeIndex >= ranges.size()) {
                                    // Past the last range: finish stops the runner, and the
                                    // remaining queued events are discarded by the stopped check.
                                    finish();
                                    complete = false;
                                    break;
                                }
                                repeatIndex = 1;
                            }
                            offset = 0;
                        }
                        post(eventStep);
                        post(eventBegin);
                    }
                    break;
                case eventFinish:
                    // A finish for a step that is neither running nor paused changes nothing.
                    if(state == stateRunning) state = stateIdle;
                    // A paused step waits in stateEnding until eventResume.
                    if(state == statePaused) state = stateEnding;
                    break;
                // cancel the running step for cleared flags and update time
                case eventTimer:
                    if(state == stateRunning) {
                        Step sp = steps.get(currentIndex());
                        sp.cancel(flags);
                        // Rebasing on the clock makes the next step's end time count from this
                        // moment, instead of from the cancelled step's scheduled end.
                        lastTime = System.currentTimeMillis();
                    }
                    break;
            }
        }

        return complete;
    }

    /**
     * Returns the live map. TaskQueue hands it to other runners' scheduleNext, which reads only
     * its keys.
     */
    public HashMap<String, Boolean> getFlags() {
        return flags;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    /*
     * configurations
     */


    public void addRange(int begin, int end, int repeat) {
        // Takes 1-based inclusive bounds in either order and stores them 0-based with start no
        // greater than end. For example, addRange(5, 2, 3) stores start 1, end 4, repeat 3. A
        // negative repeat is clamped to 0, which still plays the range once, because the repeat
        // check comes after a pass.
        StepRange sr = new StepRange();
        if(begin <= end) {
            sr.start = begin - 1;
            sr.end = end - 1;
        } else {
            sr.end = begin - 1;
            sr.start = end - 1;
        }
        sr.repeat = repeat;
        if(sr.repeat < 0) sr.repeat = 0;
        this.ranges.add(sr);
    }

    public void addStep(Step step) {
        // Seeds each required key of the step to true in the shared flags. A key that another step
        // already seeded is simply set true again.
        for(int i = 0; i < step.requiredKeys.size(); ++i) {
            flags.put(step.requiredKeys.get(i), Boolean.valueOf(true));
        }
        steps.add(step);
    }

    public void start(BooleanHolder paused) {
        // paused must be non-null when steps exist, because its value is read below.
        this.paused = paused;
        if(this.steps.size() != 0) {
            // With no ranges configured, all steps play once as indexes 0 to n-1.
            if(this.ranges.size() == 0) this.addRange(1, this.steps.size(), 1);
            for(int i = 0; i < this.steps.size(); ++i)
                this.steps.get(i).setDoneListener(new RunnerCallback(this));
            // Setting lastTime to now makes the first step's end time equal now plus its duration.
            this.lastTime = System.currentTimeMillis();
            post(eventStep);
            post(eventBegin);
            // If the shared holder is already paused, the first step is suspended as soon as it
            // begins.
            if(this.paused.value) post(eventSuspend);
        } else {
            finish();
        }
    }

    public boolean scheduleNext(HashMap<String, Boolean> newFlags) {
        // Called by TaskQueue when another runner is enqueued. It sets each of the newcomer's flag
        // keys to false here. It then sends a message 1 ms later through a Handler on the calling
        // thread's looper, and that message posts eventTimer so the running step can cancel
        // against the cleared flags. Returns true only when this runner is stopped, which tells
        // the queue to drop it.
        if(!isStopped()) {
            for(String key : newFlags.keySet()) this.flags.put(key, false);
            new StepHandler(this).sendEmptyMessageDelayed(0, 1);
            return false;
        }
        return true;
    }

    public void pause() {
        // Posts eventStop, which ends a running step and stops the runner for good; suspending is
        // done with eventSuspend instead.
        this.post(eventStop);
    }

    public void finish() {
        // Marks the runner stopped, so handleEvent drops later events, and then notifies the
        // completion listener if one is set.
        this.state = stateStopped;
        this.running = true;
        if(this.finishListener != null) this.finishListener.onComplete();
    }

    public int getStepCount() {
        return this.steps.size();
    }

    public boolean isStopped() {
        return this.state == stateStopped;
    }
}
