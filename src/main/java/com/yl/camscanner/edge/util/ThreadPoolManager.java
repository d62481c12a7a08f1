/*
 * A static single-thread executor; executeSingle queues the runnable and returns at once.
 */
package com.yl.camscanner.edge.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background worker: tasks run one after another in the order given.
 */
public class ThreadPoolManager {
    /**
     * Shared by all callers, so one slow task delays every task queued after it.
     */
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static void executeSingle(Runnable runnable) {
        SINGLE.execute(runnable);
    }
}
