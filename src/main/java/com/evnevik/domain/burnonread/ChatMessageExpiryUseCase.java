package com.evnevik.domain.burnonread;

import c.a.n;
import c.a.w;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Takes a message id, finds the message, works out when it expires, and then looks the same id up
 * at that time.
 */
public final class ChatMessageExpiryUseCase extends UseCase<String, PlainChatMessage> {
    private final UpdateClock currentTimeProvider;
    private final MessageRepository chatMessageRepository;

    /**
     * Returns the clock. The expiration step reads the current time through this accessor.
     */
    public final UpdateClock clearObservable() {
        return this.currentTimeProvider;
    }

    public final MessageRepository getChatMessageRepository() {
        return this.chatMessageRepository;
    }

    public ChatMessageExpiryUseCase(SchedulerProvider schedulerProvider, UpdateClock currentTimeProvider, MessageRepository chatMessageRepository) {
        super(schedulerProvider);
        e.e.b.j.b(schedulerProvider, "schedulerProvider");
        e.e.b.j.b(currentTimeProvider, "currentTimeProvider");
        e.e.b.j.b(chatMessageRepository, "chatMessageRepository");
        this.currentTimeProvider = currentTimeProvider;
        this.chatMessageRepository = chatMessageRepository;
    }

    @Override
    protected n<PlainChatMessage> buildObservable(final String messageId) {
        e.e.b.j.b(messageId, "messageId");
        // The message id is final because the second mapper captures it for the lookup at the
        // expiration time.
        n observer = this.chatMessageRepository.findMessage(messageId).e((c.a.d.g_2) (new c.a.d.g_2() {
            @Override
            public Object apply(Object o) {
                return expirationOf((PlainChatMessage) o);
            }

            // Expiration is the current time plus the message's burn-on-read time, or null when none is set
            public final org.c.a.g_2 expirationOf(PlainChatMessage message) {
                e.e.b.j.b(message, "message");
                MessageHeader header = message.getHeader();
                e.e.b.j.a(header, "message.messageHeader");
                // The burn-on-read time may be null, so it is unboxed only after the check.
                Integer timeOutSeconds = header.getBurnOnReadTime();
                // The clock is read when the message arrives, not when buildObservable is called.
                return timeOutSeconds != null ? ChatMessageExpiryUseCase.this.clearObservable().currentDateTime().d(timeOutSeconds.intValue()) : null;
            }
        })).a((c.a.d.g_2) (new c.a.d.g_2() {
            @Override
            public Object apply(Object o) {
                return findAt((org.c.a.g_2) o);
            }

            // The lookup uses the id given to buildObservable, not an id taken from the found
            // message.
            public final w findAt(org.c.a.g_2 expirationTime) {
                e.e.b.j.b(expirationTime, "expirationTime");
                return ChatMessageExpiryUseCase.this.getChatMessageRepository().findMessageAt(messageId, expirationTime);
            }
        })).e();
        e.e.b.j.a(observer, "chatMessageRepository.ge\u2026          .toObservable()");
        return observer;
    }
}
