package com.evnevik.util.schedulers;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

/**
 * An RxJava function that retries callers after a fixed delay
 */
public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {

  /**
   * Each error adds to retryCount; a retry happens only while the count is below maxRetries.
   */
  private final int maxRetries;
  private final int delayMillis;
  private final Scheduler scheduler;
  private int retryCount;

  public RetryWithDelay(final int maxRetries, final int delayMillis) {
    this(maxRetries, delayMillis, Schedulers.computation());
  }

  public RetryWithDelay(final int maxRetries, final int delayMillis, Scheduler scheduler) {
    this.maxRetries = maxRetries;
    this.delayMillis = delayMillis;
    this.scheduler = scheduler;
    this.retryCount = 0;
  }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> attempts) {
        return attempts.flatMap(this::retryAfterDelay);
    }

  private Publisher<?> retryAfterDelay(Throwable throwable) {
    // The count lives on this instance, so all sequences sharing it add to one total.
    retryCount++;
    // With maxRetries 3, the first two errors resubscribe after the delay and the third is passed
    // on.
    if (retryCount < maxRetries) {
        // Emit after the delay so the source can be subscribed again
        return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler);
    }
    // Max retries hit. Just pass the error along.
    return Flowable.error(throwable);
  }
}
