/*
 * Emits conversation-read events for one conversation, skipping events produced by the given user.
 * buildObservable filters the source's event stream with isForOtherUser. Unlike
 * AwaitConversationEventUseCase, this class neither starts nor stops the event source.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.conversation.observer.ConversationReadObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;

public class ReceiveConversationReadChatEventsUseCase extends UseCase<ReceiveConversationReadChatEventsUseCaseParam, ConversationReadChatEvent> {

    private final ConversationReadObserver chatEventSource;

    public ReceiveConversationReadChatEventsUseCase(SchedulerProvider schedulerProvider,
                                                    ConversationReadObserver chatEventSource) {
        super(schedulerProvider);
        this.chatEventSource = chatEventSource;
    }

    @Override
    protected Observable<ConversationReadChatEvent> buildObservable(ReceiveConversationReadChatEventsUseCaseParam param) {
        return chatEventSource.getEventsStream()
                .filter((ConversationReadChatEvent event) -> ReceiveConversationReadChatEventsUseCase.this.matchesEvent(param, event))
                .toObservable();
    }

    private boolean matchesEvent(ReceiveConversationReadChatEventsUseCaseParam param, ConversationReadChatEvent event) throws Exception {
        return isForOtherUser(param, event);
    }

    private boolean isForOtherUser(ReceiveConversationReadChatEventsUseCaseParam param, ConversationReadChatEvent event) {
        // With param (c1, u1): event (c1, u2) passes; (c1, u1) is dropped as the user's own; (c2,
        // u2) is dropped because it belongs to another conversation. Short-circuiting skips the
        // profile check when the conversations differ.
        return event.getConversationId().equals(param.getConversationId()) &&
                !event.getProfileId().equals(param.getUserProfileId());
    }
}
