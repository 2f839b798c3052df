/*
 * Concrete burn-on-read use case whose createEvent asks the ConversationRepository for an event.
 * It passes the param's allowed flag first and its conversation id second. It holds no state of
 * its own: the scheduler, store and repository pass straight to BurnOnReadUseCase.
 */
package com.evnevik.domain.burnonread;

import io.reactivex.Single;

import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds its event through createShareImagesAndVideosChangedEvent. Storing the event and exposing the result are left
 * to the base class.
 */
public final class DisableBurnOnReadUseCase extends BurnOnReadUseCase {

    public DisableBurnOnReadUseCase(SchedulerProvider schedulerProvider,
                                    ConversationStore eventRepository, ConversationRepository eventFactory) {
        super(schedulerProvider, eventRepository, eventFactory);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(eventRepository, "eventRepository");
        Intrinsics.checkParameterIsNotNull(eventFactory, "eventFactory");
    }

    @Override
    public Single<? extends DomainEvent> createEvent(BurnOnReadShareChangeParam param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        // The repository's Single is returned unchanged. Its error, if any, becomes the error of
        // the Observable built by the base class.
        return this.getEventFactory().createShareImagesAndVideosChangedEvent(param.isAllowed(), param.getConversationId());
    }
}
