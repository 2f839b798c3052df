/*
 * Sends a sticker into a conversation as a new message. buildObservable first builds a
 * MessageContent from the param's sticker, then looks up the conversation and pairs the two, then
 * hands the pair to the MessageSender. It emits the one PlainChatMessage the send returns. Each
 * step runs only after the previous one succeeds, so an error in building the content or finding
 * the conversation ends the stream before anything is sent.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.StickerData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Pair;

public final class SendStickerUseCase extends UseCase<SendStickerUseCaseParam, PlainChatMessage> {
    private final ConversationRepository conversationRepository;
    private final MessageSender outgoingMessageQueue;

    public SendStickerUseCase(SchedulerProvider schedulerProvider,
                              ConversationRepository conversationRepository,
                              MessageSender outgoingMessageQueue) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
    }

    protected Observable<PlainChatMessage> buildObservable(final SendStickerUseCaseParam param) {
        Observable<PlainChatMessage> result = this.buildMessageContent(param).flatMap(new Function<MessageContent, SingleSource<Pair<MessageContent, Conversation>>>() {
            public final SingleSource<Pair<MessageContent, Conversation>> apply(final MessageContent messageContent) {
                // The content is carried forward in a Pair because the next flatMap needs both it
                // and the conversation found here.
                return conversationRepository.findConversation(param.getConversationId()).map(new Function<Conversation, Pair<MessageContent, Conversation>>() {
                    public final Pair<MessageContent, Conversation> apply(Conversation conversation) {
                        return new Pair<>(messageContent, conversation);
                    }
                });
            }
        }).flatMap(new Function<Pair<MessageContent, Conversation>, SingleSource<PlainChatMessage>>() {
            public final SingleSource<PlainChatMessage> apply(Pair<MessageContent, Conversation> pair) {
                // The pair's second element is the conversation and its first is the content,
                // matching the order the send call takes.
                return outgoingMessageQueue.sendNewMessage((Conversation) pair.getSecond(), (MessageContent) pair.getFirst());
            }
        }).toObservable();
        return result;
    }

    private Single<MessageContent> buildMessageContent(final SendStickerUseCaseParam param) {
        // fromCallable builds the content on each subscription, and any exception from reading the
        // sticker becomes the Single's error instead of being thrown from buildObservable.
        Single<MessageContent> result = Single.fromCallable(new Callable<MessageContent>() {
            public final MessageContent call() {
                // The sticker's emoji mapping becomes the text, its id and pack id form the
                // StickerData, and the type is set to TEXT.
                return (new MessageContent.MessageContentBuilder()).setText(param.getSticker().getEmojiMapping()).setSticker(new StickerData(param.getSticker().getId(), param.getSticker().getPackId())).setType(MessageType.TEXT).build();
            }
        });
        return result;
    }

}
