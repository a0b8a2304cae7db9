/*
 * Runs the whole start path once with Robolectric's log copied to standard output, and passes only
 * if the JavaScript gathered by App.js() mentions initBack.
 */
package com.sdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its user does: launcher splash, MainActivity, privacy consent, permissions,
 * SDK init. Prints the app's log, the JavaScript handed to the engine among it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Set first, so log lines written during the start itself are printed too.
        ShadowLog.stream = System.out;
        App.start();
        assertTrue(App.js().contains("initBack"));
    }
}
