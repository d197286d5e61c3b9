/*
 * A shared thread pool built through the holder-class idiom, so it is created only when
 * getInstance first loads InstanceHolder.
 */
package com.welretix.pptczd.chargecache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WorkerExecutor extends ThreadPoolExecutor {

    private WorkerExecutor() {
        // Example: with 4 processors there are 8 core threads and up to 40 in total. Threads
        // beyond 8 start only after 1000 tasks are queued. Once all 40 threads are busy and the
        // queue is full, AbortPolicy throws RejectedExecutionException.
        super(
                Runtime.getRuntime().availableProcessors() * 2,
                10 * Runtime.getRuntime().availableProcessors(),
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    public static WorkerExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final WorkerExecutor INSTANCE = new WorkerExecutor();
    }
}
