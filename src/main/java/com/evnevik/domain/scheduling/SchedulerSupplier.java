/*
 * Hands out one RxJava Scheduler through a single no-argument method.
 */
package com.evnevik.domain.scheduling;

import io.reactivex.Scheduler;

public interface SchedulerSupplier {

    Scheduler scheduler();
}
