package com.lanrazo.taozhemai.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool of the given type for plain tasks, with a scheduled pool of the same size next to
 * it for delayed and repeating tasks. Shutting down stops both.
 */
public class ThreadPoolUtil {

    public enum Type {
        /** One thread: tasks run one after another in submission order. */
        SingleThread,
        /** Threads are made as needed and reused. */
        CachedThread
    }

    private final ExecutorService exec;
    private final ScheduledExecutorService scheduleExec;

    public ThreadPoolUtil(Type type, int corePoolSize) {
        scheduleExec = Executors.newScheduledThreadPool(corePoolSize);
        switch (type) {
            case SingleThread:
                exec = Executors.newSingleThreadExecutor();
                break;
            case CachedThread:
            default:
                exec = Executors.newCachedThreadPool();
                break;
        }
    }

    public void execute(Runnable command) {
        exec.execute(command);
    }

    public Future<?> submit(Runnable task) {
        return exec.submit(task);
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return scheduleExec.schedule(command, delay, unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduleExec.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /** Stops both pools at once: waiting tasks are dropped and running ones interrupted. */
    public void shutDownNow() {
        exec.shutdownNow();
        scheduleExec.shutdownNow();
    }

    /** True once both pools are shut down and every task has ended. */
    public boolean isTerminated() {
        return exec.isTerminated() && scheduleExec.isTerminated();
    }
}
