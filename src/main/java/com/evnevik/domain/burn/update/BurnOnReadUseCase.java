/*
 * Exposes the handler's burn-on-read time change events as an Observable for the SingleUseCase
 * base class, which gets the scheduler provider before the null checks run.
 */
package com.evnevik.domain.burn.update;

import io.reactivex.Observable;

import com.evnevik.data.eventing.handlers.BurnOnReadEventHandler;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadUseCase extends SingleUseCase<BurnOnReadTimeChangedEvent> {
  private final BurnOnReadEventHandler burnOnReadProcessor;

  public BurnOnReadUseCase(SchedulerProvider schedulerProvider,
                           BurnOnReadEventHandler burnOnReadProcessor) {
    super(schedulerProvider);
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(burnOnReadProcessor, "burnOnReadProcessor");
    this.burnOnReadProcessor = burnOnReadProcessor;
  }

  @Override
  protected Observable<BurnOnReadTimeChangedEvent> buildObservable() {
    // The handler's result is turned into an Observable so the base class can run it like any
    // other stream. Each buildObservable call asks the handler again.
    Observable<BurnOnReadTimeChangedEvent> events = this.burnOnReadProcessor.getBurnOnReadEvents().toObservable();
    // Throws at once if the conversion yields null, rather than handing null to the base class.
    Intrinsics.checkExpressionValueIsNotNull(events, "burnOnReadProcessor.obse\u2026tsStream().toObservable()");
    return events;
  }
}
