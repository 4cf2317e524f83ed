/*
 * Inclusive zero-based bounds of one segment of steps, plus its repeat count.
 */
package com.DalbeTo.sequencer;

public class StepRange {
    public int start;
    public int end;
    public int repeat;
}
