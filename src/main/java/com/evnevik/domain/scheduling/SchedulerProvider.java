/*
 * Hands out two RxJava schedulers, one named io and one named ui.
 */
package com.evnevik.domain.scheduling;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
