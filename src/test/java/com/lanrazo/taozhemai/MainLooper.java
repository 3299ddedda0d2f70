package com.lanrazo.taozhemai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The screen tests' wait for answers that the stand-in server's threads hand to the main looper. */
public final class MainLooper {

    private MainLooper() {
    }

    /**
     * Runs the main looper's due tasks until done holds or five seconds pass; says whether it held.
     * done is asked once a round and not again at the end, so it may take what it checks.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return held;
    }
}
