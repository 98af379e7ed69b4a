/*
 * Shares one cached thread pool. Tasks never wait in a queue: a new thread starts whenever all
 * existing threads are busy.
 */
package com.galbeto.youyue.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread; idle worker threads end after a minute.
 */
public class TaskExecutor {
    private static final Executor executor = Executors.newCachedThreadPool();

    public static Executor getInstance() {
        return executor;
    }
}
