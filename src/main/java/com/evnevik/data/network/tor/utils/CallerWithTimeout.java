/*
 * Runs a Callable on a fresh thread pool and waits at most the given time for its result.
 */
package com.evnevik.data.network.tor.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CallerWithTimeout<T> {
	private final Callable<T> callable;

	public CallerWithTimeout(Callable<T> callable) {
		this.callable = callable;
	}

	/**
	 * A timeout, an interruption and an exception thrown by the callable all come out as the same
	 * TimeoutException. The finally block cancels the task with interrupt and shuts down the pool
	 * made for this call.
	 */
	public T callWithTimeout(long timeout, TimeUnit unit) throws TimeoutException {
		final ExecutorService executor = Executors.newCachedThreadPool();
		final Future<T> future = executor.submit(callable);

		try {
			return future.get(timeout, unit);
		} catch (TimeoutException | InterruptedException | ExecutionException e) {
			throw new TimeoutException("Operation timeouted");
		} finally {
			future.cancel(true);
			executor.shutdown();
		}
	}
}
