/*
 * Runs tasks on a fixed-size ThreadPoolExecutor and logs a debug line for each task submitted.
 * Threads are named from a prefix and a running count.
 */
package com.evnevik.util.schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * A service thread pool executor that punts log messages on scheduled runnables
 */
public class LoggingExecutor implements Executor {

    // Keep time at 10 seconds by default
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final ThreadPoolExecutor executor;

    public LoggingExecutor(final int size) {
        this("thread_pool_executor_", size);
    }

    public LoggingExecutor(final String namespace, final int size) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        NumberedThreadFactory factory = new NumberedThreadFactory(namespace);
        // Core and maximum are both size, so the pool never passes size threads, and extra tasks
        // wait in the unbounded queue. Because core threads may time out, a thread idle for 10
        // seconds exits and the pool can shrink to zero.
        executor = new ThreadPoolExecutor(size, size, 10L, keepAliveUnit, queue, factory);
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        Timber.d("Executing runnable");
        executor.execute(command);
    }

    private static class NumberedThreadFactory implements ThreadFactory {

        private final String prefix;
        private int threadCount;

        public NumberedThreadFactory(final String prefix) {
            this.threadCount = 0;
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Timber.d("Starting new thread");
            threadCount++;
            // With the default prefix, the first thread is named thread_pool_executor__1, since
            // the prefix already ends in an underscore. The count only grows, so threads
            // re-created after a timeout get new numbers.
            return new Thread(r, prefix + "_" + threadCount);
        }
    }
}
