package com.evnevik.domain.burn.update;

import c.a.n;

import com.evnevik.data.eventing.handlers.BurnOnReadEventHandler;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

/**
 * Exposes the burn-on-read time change events from the event handler without adding any filtering.
 */
public final class BurnOnReadUseCase extends SingleUseCase<BurnOnReadTimeChangedEvent> {
  private final BurnOnReadEventHandler burnOnReadProcessor;

  public BurnOnReadUseCase(SchedulerProvider schedulerProvider,
                           BurnOnReadEventHandler burnOnReadProcessor) {
    super(schedulerProvider);
    // These checks run after super, so the superclass constructor has already received
    // schedulerProvider.
    j.b(schedulerProvider, "schedulerProvider");
    j.b(burnOnReadProcessor, "burnOnReadProcessor");
    this.burnOnReadProcessor = burnOnReadProcessor;
  }

  @Override
  protected n<BurnOnReadTimeChangedEvent> clearObservable() {
    n<BurnOnReadTimeChangedEvent> events = this.burnOnReadProcessor.getBurnOnReadEvents().i();
    j.a(events, "burnOnReadProcessor.obse\u2026tsStream().toObservable()");
    return events;
  }
}
