/*
 * Checks ThreadPoolUtil in single-thread mode: twenty submitted tasks run in submission order,
 * fixed-delay work repeats, and the pool terminates after shutDownNow.
 */
package com.lanrazo.taozhemai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtilTest {

    @Test
    public void singleThreadKeepsOrderAndRepeatsScheduledWork() throws Exception {
        ThreadPoolUtil pool = new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < 20; i++) {
            final int n = i;
            pool.submit(() -> order.add(n));
        }
        // JuApplication clears its message id list this way, again and again.
        CountDownLatch repeats = new CountDownLatch(3);
        // The latch reaches zero only after at least three runs of the repeating task, within five
        // seconds.
        pool.scheduleWithFixedDelay(repeats::countDown, 1, 1, TimeUnit.MILLISECONDS);
        assertTrue(repeats.await(5, TimeUnit.SECONDS));
        // On the one thread tasks run in order, so once this empty task completes, all twenty
        // earlier adds have finished.
        pool.submit(() -> { }).get(5, TimeUnit.SECONDS);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        assertEquals(expected, order);

        pool.shutDownNow();
        // Polls for up to 50 × 20 ms, one second, for the pool to terminate.
        for (int i = 0; i < 50 && !pool.isTerminated(); i++) {
            Thread.sleep(20);
        }
        assertTrue(pool.isTerminated());
    }
}
