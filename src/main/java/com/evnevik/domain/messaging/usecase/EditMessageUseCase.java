/*
 * Edits a sent chat message. It loads the original by id, rejects it if the edit window has
 * passed, builds an edited event from the old and new text, sends that event encrypted, runs the
 * local handler and records the resulting status. The whole flow is one chain of Singles turned
 * into an Observable, so callers get at most one message or one error.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.data.eventing.handlers.MessageEditedHandler;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.exception.MessageEditTimeWindowException;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.util.DateTimesKt;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import org.threeten.bp.LocalDateTime;

import java.util.Objects;

/**
 * Extends UseCase, which receives the SchedulerProvider; the five collaborators are fixed at
 * construction and never reassigned.
 */
public final class EditMessageUseCase extends UseCase<EditMessageUseCaseParam, PlainChatMessage> {
    private final MessageRepository chatMessageRepository;
    private final ConversationStore eventRepository;
    private final ConversationRepository eventFactory;
    private final MessageEditedHandler messageEditedProcessor;
    private final MessageTimeValidator messageEditValidator;

    public EditMessageUseCase(SchedulerProvider schedulerProvider, MessageRepository chatMessageRepository, ConversationStore eventRepository, ConversationRepository eventFactory, MessageEditedHandler messageEditedProcessor, MessageTimeValidator messageEditValidator) {
        super(schedulerProvider);
        this.chatMessageRepository = chatMessageRepository;
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
        this.messageEditedProcessor = messageEditedProcessor;
        this.messageEditValidator = messageEditValidator;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(EditMessageUseCaseParam editMessageUseCaseParam) {
        // Order matters: the window check runs before an event is created, so an old message fails
        // with MessageEditTimeWindowException and nothing is sent; an error from findMessage also
        // ends the chain here.
        return chatMessageRepository.findMessage(editMessageUseCaseParam.getOriginalMessageId())
            .flatMap(message -> validateEditWindow(message))
            .flatMap(message -> createEditedEvent(message, editMessageUseCaseParam.getEditedMessageText()))
            .flatMap(messageEditedEvent -> sendEncryptedEvent(messageEditedEvent))
            .toObservable();
    }

    private final Single<PlainChatMessage> sendEncryptedEvent(MessageEditedEvent event) {
        // sendEncryptedEvent encrypts the event for the original message's recipients. The handler runs
        // only after the event is applied, and SENT is written only after both finish. An error in
        // any of the three steps goes to handleSendError.
        Single<PlainChatMessage> result = eventRepository.sendEncryptedEvent(event, event.getDecryptedPayload().getOriginalMessage().getRecipientIds())
            .andThen(processEditedEvent(event))
            .andThen(markAsSent(event))
            .onErrorResumeNext(throwable -> handleSendError(event, throwable));
        return result;
    }

    private final Completable processEditedEvent(MessageEditedEvent editedEvent) {
        // Hands the event to MessageEditedHandler.lookup; this runs both after a successful send
        // and after a failed send that was marked SENDING_ERROR.
        return messageEditedProcessor.lookup(editedEvent);
    }

    private final Single<MessageEditedEvent> createEditedEvent(PlainChatMessage message, String editedMessageText) {
        // The recipients, header and current text come from the stored message, and the new text
        // comes from the parameter, so the event carries both versions.
        return eventFactory.createMessageEditedEvent(message.getHeader().getRecipientProfileIds(), message.getHeader(), message.getContent().getText(), editedMessageText);
    }

    // An expired edit window is reported as such; any other failure marks the message as failed.
    private final Single<PlainChatMessage> handleSendError(MessageEditedEvent event, Throwable throwable) {
        Single<PlainChatMessage> object;
        if (isEditTimeExpired(throwable)) {
            object = Single.error(new MessageEditTimeWindowException());
        } else {
            // The original message is re-read and saved as SENDING_ERROR, the handler still runs,
            // and the chain then succeeds with that message, so the caller sees no error in this
            // case.
            object = updateMessageStatus(event.getDecryptedPayload().getOriginalMessage().getId(), MessageStatus.SENDING_ERROR).flatMap(message -> processEditedEvent(event).andThen(Single.just(message)));
        }
        return object;
    }

    private final Single<PlainChatMessage> markAsSent(MessageEditedEvent editedEvent) {
        return updateMessageStatus(editedEvent.getDecryptedPayload().getOriginalMessage().getId(), MessageStatus.SENT);
    }

    private final Single<PlainChatMessage> updateMessageStatus(String messageId, MessageStatus status) {
        // Reloads the message instead of reusing the one in the event, applies the status to a
        // copy, writes id, status and send time in seconds through updateMediaProgress, and emits
        // the copy only after that write completes.
        return chatMessageRepository.findMessage(messageId).map(message -> withStatus(message, status)).flatMap(message -> chatMessageRepository.updateMediaProgress(message.getHeader().getId(), message.getStatus(), DateTimesKt.toSeconds(message.getHeader().getSentAt())).andThen(Single.just(message)));
    }

    private final PlainChatMessage withStatus(PlainChatMessage message, MessageStatus status) {
        // Only content, header and status are carried into the copy; any other builder field keeps
        // the builder's default.
        PlainChatMessage plainChatMessage = new PlainChatMessage.PlainChatMessageBuilder().setContent(message.getContent()).setHeader(message.getHeader()).setStatus(status).build();
        return plainChatMessage;
    }

    private final Single<PlainChatMessage> validateEditWindow(PlainChatMessage plainChatMessage) {
        Single<PlainChatMessage> result;
        MessageTimeValidator messageTimeValidator = messageEditValidator;
        LocalDateTime sentAt = plainChatMessage.getHeader().getSentAt();
        // The header's send time is the only input to the window check; MessageTimeValidator
        // decides where the limit lies.
        if (messageTimeValidator.isRecent(sentAt)) {
            result = Single.just(plainChatMessage);
        } else {
            result = Single.error(new MessageEditTimeWindowException());
        }
        return result;
    }

    // The server rejects edits of messages that are too old with this error key.
    private final boolean isEditTimeExpired(Throwable throwable) {
        // A throwable that is not an ApiErrorList counts as not expired, and so does an
        // ApiErrorList whose second profile-info field differs from the key.
        return throwable instanceof ApiErrorList ? Objects.equals("too_old-event_validator_errors-message", ((ApiErrorList) throwable).getProfileInfo().getSecondField()) : false;
    }
}
