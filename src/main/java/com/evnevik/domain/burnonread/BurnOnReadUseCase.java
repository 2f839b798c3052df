package com.evnevik.domain.burnonread;

import c.a.n;
import c.a.w;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Shared pipeline for the burn-on-read changes. Subclasses only pick which ConversationRepository
 * fetch builds the event.
 */
public abstract class BurnOnReadUseCase extends UseCase<BurnOnReadShareChangeParam, e.j> {
    private final ConversationStore eventRepository;
    private final ConversationRepository eventFactory;

    /**
     * Static so the anonymous mapper below can reach the private store through the outer instance.
     */
    public static final ConversationStore getEventRepository(BurnOnReadUseCase burnOnReadUseCase) {
        return burnOnReadUseCase.eventRepository;
    }

    protected final ConversationRepository getEventFactory() {
        return this.eventFactory;
    }

    public BurnOnReadUseCase(SchedulerProvider schedulerProvider, ConversationStore eventRepository, ConversationRepository eventFactory) {
        super(schedulerProvider);
        e.e.b.j.b(schedulerProvider, "schedulerProvider");
        e.e.b.j.b(eventRepository, "eventRepository");
        e.e.b.j.b(eventFactory, "eventFactory");
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
    }

    @Override
    protected n<e.j> buildObservable(BurnOnReadShareChangeParam param) {
        e.e.b.j.b(param, "param");
        // The created event is handed to the event repository and the resulting completion is exposed as an observable
        n observer = this.createEvent(param).d((c.a.d.g_2) (new c.a.d.g_2()
        {
            @Override
            public Object apply(Object o) {
                return apply((DomainEvent) o);
            }

            public final c.a.b_2 apply(DomainEvent it) {
                e.e.b.j.b(it, "it");
                // Each event produced by createEvent is passed to deleteEvent on the
                // ConversationStore, one call per event.
                return BurnOnReadUseCase.getEventRepository(BurnOnReadUseCase.this).deleteEvent(it);
            }
        }
        )).f();
        e.e.b.j.a(observer, "createEvent(param)\n     \u2026         }.toObservable()");
        return observer;
    }

    /**
     * Subclasses must pass isAllowed first and the conversation id second, matching the repository
     * fetch signatures.
     */
    public abstract w<? extends DomainEvent> createEvent(BurnOnReadShareChangeParam param);
}
