/*
 * Verifies that the application's onCreate passes uncaught exceptions on to the default handler
 * that was installed before it, rather than replacing that handler.
 */
package com.galbeto.youyue.baseUtils;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's start-up. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /** An uncaught exception still reaches the handler that was the default before the app started. */
    @Test
    public void uncaughtExceptionReachesPreviousHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        try {
            // The recording handler is installed before onCreate runs, so it is the one the
            // application should capture and forward to.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            // Restoring the original handler keeps the recorder from leaking into later tests in
            // the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
