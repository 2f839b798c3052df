package com.evnevik.domain.burnonread;

import c.a.w;

import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds its event through fetchEnableEvents. Storing the event and exposing the result are left
 * to the base class.
 */
public final class EnableBurnOnReadUseCase extends BurnOnReadUseCase {

    public EnableBurnOnReadUseCase(SchedulerProvider schedulerProvider,
                                   ConversationStore eventRepository, ConversationRepository eventFactory) {
        super(schedulerProvider, eventRepository, eventFactory);
        e.e.b.j.b(schedulerProvider, "schedulerProvider");
        e.e.b.j.b(eventRepository, "eventRepository");
        e.e.b.j.b(eventFactory, "eventFactory");
    }

    @Override
    public w<? extends DomainEvent> createEvent(BurnOnReadShareChangeParam param) {
        e.e.b.j.b(param, "param");
        // The allowed flag comes first, then the conversation id.
        return this.getEventFactory().fetchEnableEvents(param.isAllowed(), param.getConversationId());
    }
}
