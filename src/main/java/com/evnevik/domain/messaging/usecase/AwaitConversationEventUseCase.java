/*
 * Wraps the conversation-read event stream as a use case that emits only the events matching one
 * id. buildObservable filters the source's event stream by the id in ConversationIdParams. The
 * class also drives the source's lifecycle: clearObservable starts the source, and dispose stops
 * it after the base disposal.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.conversation.observer.ConversationReadObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

public class AwaitConversationEventUseCase extends UseCase<ConversationIdParams, ConversationReadChatEvent> {

    private final ConversationReadObserver chatEventSource;

    public AwaitConversationEventUseCase(SchedulerProvider schedulerProvider, ConversationReadObserver chatEventSource) {
        super(schedulerProvider);
        this.chatEventSource = chatEventSource;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs after super.dispose() returns, so the event source is stopped only once the base
        // class has finished its own cleanup.
        chatEventSource.stop();
    }

    @Override
    protected Observable<ConversationReadChatEvent> buildObservable(ConversationIdParams params) {
        return chatEventSource.getEventsStream()
                .filter((ConversationReadChatEvent event) -> AwaitConversationEventUseCase.this.matchesEvent(params, event))
                .toObservable();
    }

    private boolean matchesEvent(ConversationIdParams params, ConversationReadChatEvent event) throws Exception {
        return isSameConversation(params, event);
    }

    /**
     * Calls only start() on the event source; nothing else is reset here.
     */
    public void clearObservable() {
        chatEventSource.start();
    }

    private boolean isSameConversation(ConversationIdParams params, ConversationReadChatEvent event) {
        // Keeps an event only when its profile id equals the id held in the params. A null profile
        // id would throw here, and the exception ends the stream with an error.
        return event.getProfileId().equals(params.getConversationId());
    }

}
