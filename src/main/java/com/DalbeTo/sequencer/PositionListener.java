/*
 * Receives the zero-based index of each step that reports completion.
 */
package com.DalbeTo.sequencer;

public interface PositionListener {
    void onPosition(int index);
}
