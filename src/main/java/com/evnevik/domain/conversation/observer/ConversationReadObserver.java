package com.evnevik.domain.conversation.observer;

import c.a.d.f_2;
import c.a.d.g_2;
import c.a.d.p;
import c.a.w;

import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.data.messaging.events.ValidatedEvent;
import com.evnevik.domain.conversations.mappers.ConversationMapper;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.messaging.MessageRepository;

/**
 * Takes incoming read events and keeps the valid ones. It stores each event's last-read time, then
 * republishes the mapped event.
 */
public class ConversationReadObserver extends BaseEventObserver<ConversationReadChatEvent> {
    protected final MessageRepository chatMessageRepository;

    public ConversationReadObserver(MessageRepository chatMessageRepository) {
        this.chatMessageRepository = chatMessageRepository;
    }

    @Override
    protected c.a.b.b_2 createSubscription() {
        return chatMessageRepository.observeMediaEvents()
                .a((f_2<Throwable>) ConversationReadObserver::logReadError)
                .b((f_2<ConversationReadEvent>) ConversationReadObserver::logReadEvent)
                .b((f_2<ConversationReadEvent>) ConversationReadObserver::validateReadEvent)
                .a((p<ConversationReadEvent>) ValidatedEvent::isValid)
                .e(ConversationMapper::toConversationReadChatEvent)
                .d((g_2<ConversationReadChatEvent, w<ConversationReadChatEvent>>) this::saveLastReadAt)
                .a((f_2<Throwable>) ConversationReadObserver::logSaveError)
                .a(c.a.f_2.b())
                .c(eventsSubject::onNext);
    }

    private static void logReadError(Throwable error) throws Exception {
        h.a.a_2.e(error, "Incoming conversation read subscription error");
    }

    private static void logReadEvent(ConversationReadEvent event) throws Exception {
        h.a.a_2.b("Received conversation read event - %s", event);
    }

    /**
     * Logs only. The event stays in the chain until the isValid filter.
     */
    private static void validateReadEvent(ConversationReadEvent event) throws Exception {
        if (!event.isValid()) {
            h.a.a_2.e("Conversation read event is invalid %s", event);
        }
    }

    private static void logSaveError(Throwable error) throws Exception {
        h.a.a_2.e(error, "Error saving last read at");
    }

    private w<ConversationReadChatEvent> saveLastReadAt(ConversationReadChatEvent event) {
        return chatMessageRepository.updateContentAt(event.getConversationId(), event.getProfileId(), event.getLastReadAt())
                .c(() -> returnConversation(event));
    }

    /**
     * Returns its argument unchanged, so the stored event is what reaches subscribers.
     */
    private static ConversationReadChatEvent returnConversation(ConversationReadChatEvent conversationReadChatEvent)
            throws Exception {
        return conversationReadChatEvent;
    }

}
