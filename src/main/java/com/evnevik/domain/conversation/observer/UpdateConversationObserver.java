package com.evnevik.domain.conversation.observer;

import c.a.d.g_2;
import c.a.w;
import c.a.y;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messaging.MessageRepository;

/**
 * Saves each incoming conversation and republishes it on the events stream.
 */
public class UpdateConversationObserver extends BaseEventObserver<Conversation> {

    private final MessageRepository chatMessageRepository;
    private final ConversationRepository conversationRepository;

    public UpdateConversationObserver(MessageRepository chatMessageRepository, ConversationRepository conversationRepository) {
        this.chatMessageRepository = chatMessageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected c.a.b.b_2 createSubscription() {
        return chatMessageRepository.observeIncoming()
                .b((g_2<Conversation, org.a.b_2>) this::updateConversation)
                .c(eventsSubject::onNext);
    }

    private org.a.b_2 updateConversation(Conversation conversation) throws Exception {
        h.a.a_2.b("Updating conversation: %s", conversation);
        // Save failures are logged, then replaced with the received conversation. The stream still
        // emits it when storing fails.
        return conversationRepository.saveConversation(conversation)
                .b(UpdateConversationObserver::logUpdateError)
                .g(throwable -> fallbackToConversation(conversation, throwable))
                .d();
    }

    private static void logUpdateError(Throwable error) throws Exception {
        h.a.a_2.e(error, "Cannot store the updated conversation");
    }

    // Emits the received conversation even when storing it failed
    private static y fallbackToConversation(Conversation conversation, Throwable error)
            throws Exception {
        return w.a(conversation);
    }

}
