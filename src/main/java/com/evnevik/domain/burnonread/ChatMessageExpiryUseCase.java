/*
 * Looks up a chat message by id and, when it carries a burn-on-read time, computes an expiration
 * time from the clock. It then fetches the message again from the repository with that expiration.
 * The first step maps the found message to an optional LocalDateTime. The second step calls
 * findMessageAt with the captured id and that time. A message without a burn-on-read time ends the
 * stream empty, so nothing is emitted and findMessageAt is not called.
 */
package com.evnevik.domain.burnonread;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class ChatMessageExpiryUseCase extends UseCase<String, PlainChatMessage> {
    private final UpdateClock currentTimeProvider;
    private final MessageRepository chatMessageRepository;

    /**
     * Returns the UpdateClock; expirationOf reads the current time from it on each lookup.
     */
    public final UpdateClock clearObservable() {
        return this.currentTimeProvider;
    }

    public final MessageRepository getChatMessageRepository() {
        return this.chatMessageRepository;
    }

    public ChatMessageExpiryUseCase(SchedulerProvider schedulerProvider, UpdateClock currentTimeProvider, MessageRepository chatMessageRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(currentTimeProvider, "currentTimeProvider");
        Intrinsics.checkParameterIsNotNull(chatMessageRepository, "chatMessageRepository");
        this.currentTimeProvider = currentTimeProvider;
        this.chatMessageRepository = chatMessageRepository;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(final String messageId) {
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Observable observer = this.chatMessageRepository.findMessage(messageId).flatMapMaybe((Function) (new Function() {
            @Override
            public Object apply(Object o) {
                LocalDateTime expiration = expirationOf((PlainChatMessage) o);
                // Returning an empty Maybe for a missing expiration avoids passing null into the
                // Rx chain, and it skips the second lookup.
                return expiration != null ? Maybe.just(expiration) : Maybe.empty();
            }

            // Expiration is the current time plus the message's burn-on-read time, or null when none is set
            public final LocalDateTime expirationOf(PlainChatMessage message) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                MessageHeader header = message.getHeader();
                Intrinsics.checkExpressionValueIsNotNull(header, "message.messageHeader");
                Integer timeOutSeconds = header.getBurnOnReadTime();
                // For example, a burn-on-read time of 30 with the clock at 10:00:00 gives
                // 10:00:30. The clock is read when the lookup runs, so a later subscription
                // produces a later expiration.
                return timeOutSeconds != null ? ChatMessageExpiryUseCase.this.clearObservable().currentDateTime().plusSeconds(timeOutSeconds.intValue()) : null;
            }
        })).flatMapSingleElement((Function) (new Function() {
            @Override
            public Object apply(Object o) {
                return findAt((LocalDateTime) o);
            }

            public final Single findAt(LocalDateTime expirationTime) {
                Intrinsics.checkParameterIsNotNull(expirationTime, "expirationTime");
                // messageId is the final parameter of buildObservable, captured here, so the
                // second lookup targets the same id as the first.
                return ChatMessageExpiryUseCase.this.getChatMessageRepository().findMessageAt(messageId, expirationTime);
            }
        })).toObservable();
        // The resulting Observable emits at most one message and then completes.
        Intrinsics.checkExpressionValueIsNotNull(observer, "chatMessageRepository.ge\u2026          .toObservable()");
        return observer;
    }
}
