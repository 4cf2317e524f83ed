/*
 * Starts step runners that all share one pause holder, and numbers each enqueue. Before a new
 * runner with steps starts, every queued runner clears the newcomer's flag keys in its own flags,
 * and any runner that is already stopped is dropped from the list. A runner with no steps is
 * finished without being queued.
 */
package com.DalbeTo.sequencer;

import java.util.ArrayList;

import com.DalbeTo.holder.BooleanHolder;

public class TaskQueue {

    private ArrayList<StepRunner> tasks = new ArrayList<>();
    private int sequence = 0;
    /**
     * Default holder, kept when the constructor receives null.
     */
    private BooleanHolder paused = new BooleanHolder(false);

    public TaskQueue(BooleanHolder paused){
        if (paused != null) {
            this.paused = paused;
        }
    }

    public synchronized int enqueue(StepRunner task) {
        ++sequence;
        if(task.getStepCount() != 0) {
            ArrayList<StepRunner> toRemove = new ArrayList<>();
            for(int i = 0; i < tasks.size(); ++i) {
                StepRunner t = this.tasks.get(i);
                if(t.scheduleNext(task.getFlags())) toRemove.add(t);
            }
            for(int i = 0; i < toRemove.size(); ++i)
                this.tasks.remove(toRemove.get(i));
            task.setSequence(this.sequence);
            this.tasks.add(task);
            task.start(this.paused);
        } else {
            task.finish();
        }
        return this.sequence;
    }

    public synchronized void pauseAll() {
        for(int i = 0; i < tasks.size(); ++i)
            this.tasks.get(i).pause();
    }
}
