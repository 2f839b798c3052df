/*
 * Turns a request to change a conversation's burn-on-read time into a domain event and sends it.
 * buildObservable asks eventFactory, a ConversationRepository, to build the event from the
 * conversation id and the time in seconds. The built event is then handed to eventRepository, a
 * ConversationStore, to send. The resulting Observable emits no items and only completes or fails.
 */
package com.evnevik.domain.burn.update;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;

public final class UpdateBurnOnReadTimeUseCase extends UseCase<UpdateBurnOnReadTimeUseCaseParam, Unit> {
  private final ConversationStore eventRepository;
  private final ConversationRepository eventFactory;

  /**
   * Static accessor that the anonymous Function uses to reach eventRepository on the enclosing
   * instance.
   */
  public static final ConversationStore getEventRepository(UpdateBurnOnReadTimeUseCase useCase) {
    return useCase.eventRepository;
  }

  public UpdateBurnOnReadTimeUseCase(SchedulerProvider schedulerProvider,
                                     ConversationStore eventRepository,
                                     ConversationRepository eventFactory) {
    super(schedulerProvider);
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(eventRepository, "eventRepository");
    Intrinsics.checkParameterIsNotNull(eventFactory, "eventFactory");
    this.eventRepository = eventRepository;
    this.eventFactory = eventFactory;
  }

  @Override
  protected Observable<Unit> buildObservable(UpdateBurnOnReadTimeUseCaseParam param) {
    Intrinsics.checkParameterIsNotNull(param, "param");
    // Completable.toObservable gives an Observable that only signals completion or error, so
    // subscribers should react to onComplete rather than wait for a Unit value.
    Observable result = this.createEvent(param).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(result, "createEvent(param)\n            .toObservable()");
    return result;
  }

  private final Completable createEvent(UpdateBurnOnReadTimeUseCaseParam param) {
    // If building the event fails, the error passes straight through and no event is sent;
    // otherwise flatMapCompletable completes when sendEvent completes. A 30-second time builds the
    // event with 30, and NONE builds it with null.
    Completable result = this.eventFactory.createBurnOnReadTimeChangedEvent(this.toSeconds(param), param.getConversationId())
      .flatMapCompletable((Function) (new Function() {
          @Override
          public Object apply(Object o) {
            return send((BurnOnReadTimeChangedEvent) o);
          }

          public final Completable send(BurnOnReadTimeChangedEvent it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return getEventRepository(UpdateBurnOnReadTimeUseCase.this).sendEvent((DomainEvent) it);
          }
      }));
    Intrinsics.checkExpressionValueIsNotNull(result, "eventFactory.createBurnO\u2026y.deleteEvent(it)\n        }");
    return result;
  }

  // NONE is sent as no burning time
  private final Integer toSeconds(UpdateBurnOnReadTimeUseCaseParam param) {
    // The seconds are narrowed by an int cast; a value outside int range would wrap.
    return param.getBurningTime() == BurningTime.NONE?null: (int)param.getBurningTime().getDuration().getSeconds();
  }
}
