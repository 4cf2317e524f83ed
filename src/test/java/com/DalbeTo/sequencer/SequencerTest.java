/*
 * Runs StepRunner through a TaskQueue on the main looper with RotateStep animations. The test
 * checks that steps play in order, that each view ends at its target rotation, and that
 * positionListener reports the zero-based index of each step played. The second runner is limited
 * by addRange, so the step before the range never plays.
 */
package com.DalbeTo.sequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.DalbeTo.sequencer.animation.RotateStep;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SequencerTest {

    @Test
    public void rotateStepsRunInOrderAndRunnerFinishes() {
        View arrow = new View(RuntimeEnvironment.getApplication());
        View spinner = new View(RuntimeEnvironment.getApplication());
        StepRunner runner = new StepRunner();
        // Rotates about the view's centre (pivots 0.5, 0.5) from 0 to -180 degrees over 250 ms.
        runner.addStep(new RotateStep(arrow, 0, -180, 0.5f, 0.5f, 250));
        runner.addStep(new RotateStep(spinner, 0, 360, 0.5f, 0.5f, 250));
        List<Integer> done = new ArrayList<>();
        // Receives the zero-based index of each step as it plays.
        runner.positionListener = done::add;
        new TaskQueue(null).enqueue(runner);

        // Advances the looper in 50 ms slices and stops after 100 of them, so a stalled runner
        // fails after 5 simulated seconds instead of hanging.
        for (int i = 0; i < 100 && !runner.isStopped(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(runner.isStopped());
        assertEquals(Arrays.asList(0, 1), done);
        assertEquals(-180f, arrow.getRotation(), 0.01f);
        assertEquals(360f, spinner.getRotation(), 0.01f);

        // a first range that starts after step one plays only its own steps
        View skipped = new View(RuntimeEnvironment.getApplication());
        StepRunner part = new StepRunner();
        part.addStep(new RotateStep(skipped, 0, 90, 0.5f, 0.5f, 100));
        part.addStep(new RotateStep(arrow, -180, 0, 0.5f, 0.5f, 100));
        part.addStep(new RotateStep(spinner, 360, 0, 0.5f, 0.5f, 100));
        // Steps 2 to 3 counted from 1 are indexes 1 and 2, so the first rotation never runs.
        part.addRange(2, 3, 1);
        List<Integer> played = new ArrayList<>();
        part.positionListener = played::add;
        new TaskQueue(null).enqueue(part);
        for (int i = 0; i < 100 && !part.isStopped(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Arrays.asList(1, 2), played);
        // The skipped step never touched its view, and the spinner went back from 360 to 0.
        assertEquals(0f, skipped.getRotation(), 0.01f);
        assertEquals(0f, spinner.getRotation(), 0.01f);
    }
}
