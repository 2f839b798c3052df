/*
 * Base for use cases that turn a BurnOnReadShareChangeParam into a domain event and hand that
 * event to a ConversationStore. A subclass supplies createEvent, which builds the event through
 * the ConversationRepository returned by getEventFactory. buildObservable then chains the store's
 * sendEvent after that event. The caller gets an Observable that finishes once the event has been
 * sent, or fails if either step fails.
 */
package com.evnevik.domain.burnonread;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import kotlin.Unit;

public abstract class BurnOnReadUseCase extends UseCase<BurnOnReadShareChangeParam, Unit> {
    private final ConversationStore eventRepository;
    private final ConversationRepository eventFactory;

    /**
     * Static accessor through which the anonymous function in buildObservable reaches the store
     * field of the enclosing instance.
     */
    public static final ConversationStore getEventRepository(BurnOnReadUseCase burnOnReadUseCase) {
        return burnOnReadUseCase.eventRepository;
    }

    protected final ConversationRepository getEventFactory() {
        return this.eventFactory;
    }

    public BurnOnReadUseCase(SchedulerProvider schedulerProvider, ConversationStore eventRepository, ConversationRepository eventFactory) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(eventRepository, "eventRepository");
        Intrinsics.checkParameterIsNotNull(eventFactory, "eventFactory");
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
    }

    @Override
    protected Observable<Unit> buildObservable(BurnOnReadShareChangeParam param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        // The created event is handed to the event repository and the resulting completion is exposed as an observable
        Observable observer = this.createEvent(param).flatMapCompletable((Function) (new Function()
        {
            @Override
            public Object apply(Object o) {
                // Untyped bridge for the raw Function: it casts the value and delegates to the
                // typed overload below.
                return apply((DomainEvent) o);
            }

            public final Completable apply(DomainEvent it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Each event produced by createEvent is passed to sendEvent on the
                // ConversationStore, one call per event.
                return BurnOnReadUseCase.getEventRepository(BurnOnReadUseCase.this).sendEvent(it);
            }
        }
        )).toObservable();
        // The chain ends in a Completable turned into an Observable, so the returned Observable
        // emits no Unit items; subscribers only see completion or an error. sendEvent runs only
        // after the Single from createEvent succeeds.
        Intrinsics.checkExpressionValueIsNotNull(observer, "createEvent(param)\n     \u2026         }.toObservable()");
        return observer;
    }

    /**
     * Subclasses build the event from the param. If this Single errors, sendEvent is skipped and
     * the error becomes the error of the Observable from buildObservable.
     */
    public abstract Single<? extends DomainEvent> createEvent(BurnOnReadShareChangeParam param);
}
