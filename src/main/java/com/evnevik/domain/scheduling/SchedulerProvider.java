package com.evnevik.domain.scheduling;

import com.evnevik.domain.scheduling.Scheduler;

/**
 * Keeps the Scheduler for io work apart from the ui Scheduler.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
