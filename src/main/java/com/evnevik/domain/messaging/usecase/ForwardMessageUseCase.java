/*
 * Forwards a list of earlier messages into one conversation. The conversation is looked up once.
 * Each original message is then turned into a content builder marked as forwarded and handed to
 * the BaseSendMessageUseCase send method for its type, and the resulting messages are merged into
 * one Observable.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.mvp.common.OriginalMessageParam;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ForwardMessageUseCase extends BaseSendMessageUseCase<ForwardMessageUseCaseParam, PlainChatMessage> {
    public ForwardMessageUseCase(SchedulerProvider schedulerProvider, ConversationRepository conversationRepository, MessageSender outgoingMessageQueue, MediaPathResolver attachmentPathProvider, MessageFactory plainChatMessageFactory) {
        super(schedulerProvider, conversationRepository, outgoingMessageQueue, attachmentPathProvider, plainChatMessageFactory);
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(ForwardMessageUseCaseParam forwardMessageUseCaseParam) {
        // The same conversation Single is handed to every per-message send, so there is no
        // separate lookup for each message.
        Single conversation = this.getConversation(forwardMessageUseCaseParam.getConversationId());
        // flatMapSingle subscribes to the sends as items arrive and emits each result when it
        // finishes, so output order can differ from the input list. An empty list completes with
        // no items, and one failing send ends the whole stream with its error.
        Observable<PlainChatMessage> object = Observable.fromIterable(forwardMessageUseCaseParam.getOriginalMessageParams()).flatMapSingle(new Function<OriginalMessageParam, Single<PlainChatMessage>>() {

            // Each forwarded message is sent again according to its content type.
            @Override
            public Single<PlainChatMessage> apply(OriginalMessageParam originalMessageParam) {
                Single<PlainChatMessage> single;
                MessageType messageType = originalMessageParam.getMessageContent().getType();
                MessageContent.MessageContentBuilder builder = ForwardMessageUseCase.this.buildContentBuilder(originalMessageParam);
                // TEXT is the only type sent without the original parameter, since it needs just
                // the builder with the copied text; the other three types also receive the
                // original parameter.
                switch (messageType) {
                    case DOCUMENT: {
                        single = ForwardMessageUseCase.this.sendDocumentMessage(originalMessageParam, builder, conversation);
                        break;
                    }
                    case PHOTO: {
                        single = ForwardMessageUseCase.this.sendPhotoMessage(originalMessageParam, builder, conversation);
                        break;
                    }
                    case VIDEO: {
                        single = ForwardMessageUseCase.this.sendVideoMessage(originalMessageParam, builder, conversation);
                        break;
                    }
                    case TEXT: {
                        single = ForwardMessageUseCase.this.sendTextMessage(builder, conversation);
                        break;
                    }
                    default: {
                        // RxJava catches this exception from the mapper and delivers it as
                        // onError, so an unsupported type, like a failed send, stops the remaining
                        // forwards.
                        throw new IllegalArgumentException("Unsupported message content type for forward: " + messageType);
                    }
                }
                return single;
            }
        });
        return object;
    }

    private final MessageContent.MessageContentBuilder buildContentBuilder(OriginalMessageParam param) {
        // Text is copied for every content type, and the original sender is kept alongside the
        // forwarded flag.
        MessageContent.MessageContentBuilder messageContentBuilder = new MessageContent.MessageContentBuilder().setForwarded(true).setOriginalSender(param.getOriginalSender()).setText(param.getMessageContent().getText());
        return messageContentBuilder;
    }
}
