package com.evnevik.domain.burn.update;

import c.a.d.g_2;
import c.a.n;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.domain.event.EventFactory;
import com.evnevik.domain.event.EventRepository;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.j;

/**
 * Creates a burn-on-read event for a conversation and sends it through the event repository.
 */
public final class UpdateBurnOnReadTimeUseCase extends UseCase<UpdateBurnOnReadTimeUseCaseParam, j> {
  private final EventRepository eventRepository;
  private final EventFactory eventFactory;

  /**
   * Lets the anonymous function in createEvent reach the private eventRepository field.
   */
  public static final EventRepository getEventRepository(UpdateBurnOnReadTimeUseCase useCase) {
    return useCase.eventRepository;
  }

  public UpdateBurnOnReadTimeUseCase(SchedulerProvider schedulerProvider,
                                     EventRepository eventRepository,
                                     EventFactory eventFactory) {
    super(schedulerProvider);
    e.e.b.j.b(schedulerProvider, "schedulerProvider");
    e.e.b.j.b(eventRepository, "eventRepository");
    e.e.b.j.b(eventFactory, "eventFactory");
    this.eventRepository = eventRepository;
    this.eventFactory = eventFactory;
  }

  @Override
  protected n<j> buildObservable(UpdateBurnOnReadTimeUseCaseParam param) {
    // param is checked before any event is created.
    e.e.b.j.b(param, "param");
    n result = this.createEvent(param).f();
    e.e.b.j.a(result, "createEvent(param)\n            .toObservable()");
    return result;
  }

  private final c.a.b_2 createEvent(UpdateBurnOnReadTimeUseCaseParam param) {
    // Creating the event comes first; send receives the created event and hands it to the
    // repository as a DomainEvent.
    c.a.b_2 result = this.eventFactory.createBurnOnReadEvent(this.toSeconds(param), param.getConversationId())
      .d((g_2) (new g_2() {
          @Override
          public Object apply(Object o) {
            return send((BurnOnReadTimeChangedEvent) o);
          }

          public final c.a.b_2 send(BurnOnReadTimeChangedEvent it) {
            e.e.b.j.b(it, "it");
            return getEventRepository(UpdateBurnOnReadTimeUseCase.this).sendEvent((DomainEvent) it);
          }
      }));
    e.e.b.j.a(result, "eventFactory.createBurnO\u2026y.sendEvent(it)\n        }");
    return result;
  }

  // NONE is sent as no burning time
  private final Integer toSeconds(UpdateBurnOnReadTimeUseCaseParam param) {
    // The result of a().a() is narrowed by an int cast; a value outside int range would wrap.
    return param.getBurningTime() == BurningTime.NONE?null: (int)param.getBurningTime().a().a();
  }
}
