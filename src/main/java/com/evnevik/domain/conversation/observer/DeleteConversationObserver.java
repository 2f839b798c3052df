package com.evnevik.domain.conversation.observer;

import c.a.d.f_2;
import c.a.d.g_2;
import c.a.w;
import c.a.y;
import e.e.b.j;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messaging.MessageRepository;

/**
 * Removes each conversation from observeTransfers from the repository, then publishes it on the
 * events stream.
 */
public final class DeleteConversationObserver extends BaseEventObserver<Conversation> {
    private final MessageRepository chatMessageRepository;
    private final ConversationRepository conversationRepository;

    // Accessor used by the anonymous subscription functions
    public static final ConversationRepository getConversationRepository(DeleteConversationObserver observer) {
        return observer.conversationRepository;
    }

    public DeleteConversationObserver(MessageRepository chatMessageRepository, ConversationRepository conversationRepository) {
        super();

        j.b(chatMessageRepository, "chatMessageRepository");
        j.b(conversationRepository, "conversationRepository");

        this.chatMessageRepository = chatMessageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected c.a.b.b_2 createSubscription() {
        c.a.b.b_2 subscription = this.chatMessageRepository.observeTransfers().b((g_2) (new g_2() {

            public final c.a.f_2 deleteConversation(Conversation conversation) {
                h.a.a_2.b("Deleting conversation: %s", conversation);
                // Removal failures go to DeleteConversationErrorHandler, which only logs them.
                return getConversationRepository(DeleteConversationObserver.this).removeConversation(conversation)
                        .a(DeleteConversationErrorHandler.INSTANCE).c().a((y) w.a(conversation)).d();
            }

            // This is the untyped entry point. The cast throws ClassCastException for values that
            // are not a Conversation.
            public Object apply(Object value) {
                return this.deleteConversation((Conversation) value);
            }
        })).c((f_2) (new f_2() {

            // Publishes to the inherited eventsSubject that getEventsStream exposes.
            public final void emit(Conversation conversation) {
                eventsSubject.onNext(conversation);
            }

            public void accept(Object value) {
                this.emit((Conversation) value);
            }
        }));
        j.a(subscription, "chatMessageRepository.in…EventsStream.onNext(it) }");
        return subscription;
    }


}
