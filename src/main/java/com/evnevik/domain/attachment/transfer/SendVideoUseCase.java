/*
 * Builds and sends a video chat message from an upload parameter. When subscribed, buildObservable
 * defers to sendVideo. sendVideo reads the file size, the thumbnail dimensions and a text value
 * through the metadata reader, and builds the message content from them. It then looks up the
 * conversation, has the message factory create the message with the media and thumbnail URI
 * strings, and hands that message to the message sender. The sender's result is the value the use
 * case emits.
 */
package com.evnevik.domain.attachment.transfer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.functions.Function;
import timber.log.Timber;

public class SendVideoUseCase extends UseCase<UploadAttachmentParam, PlainChatMessage> {
    private final MessageFactory messageUploader;
    private final MediaMetadataReader metadataReader;
    private final MessageSender messageRepository;
    private final ConversationRepository conversationRepository;

    public SendVideoUseCase(SchedulerProvider schedulersProvider, ConversationRepository conversationRepository,
                            MessageSender messageRepository, MediaMetadataReader metadataReader, MessageFactory messageUploader) {
        super(schedulersProvider);
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
        this.metadataReader = metadataReader;
        this.messageUploader = messageUploader;
    }

    @Override
    protected Observable<PlainChatMessage> buildObservable(UploadAttachmentParam uploadAttachmentParam) {
        // defer postpones the metadata reads and the conversation lookup until subscription, so
        // each subscriber reads the file again, and a throw from sendVideo reaches the subscriber
        // as an error signal rather than escaping buildObservable.
        return Observable.defer(() -> sendVideo(uploadAttachmentParam));
    }

    private ObservableSource sendVideo(UploadAttachmentParam uploadAttachmentParam) throws Exception {
        // Size and dimensions are read here, before the conversation lookup, so a failing read
        // stops the chain before any message is created or sent.
        MessageContent message = buildMessage(metadataReader.getFileSize(uploadAttachmentParam.getUri()),
                metadataReader.getImageSize(uploadAttachmentParam.getThumbnailUri()),
                getFileName(uploadAttachmentParam));

        // The Single from the lookup is flattened into the upload step, then converted to the
        // Observable that the base class expects.
        return conversationRepository.findConversation(uploadAttachmentParam.getConversationId())
                .flatMap((Function) (Function<Conversation, SingleSource>) conversation -> uploadAndSend(message, uploadAttachmentParam, conversation))
                .toObservable();
    }

    private SingleSource uploadAndSend(MessageContent message, UploadAttachmentParam param, Conversation conversation) throws Exception {
        // createThumbnailMessage runs as soon as flatMap invokes this method, not lazily;
        // Single.just only wraps its result. A null thumbnail URI is passed on as null instead of
        // being turned into a string.
        return Single.just(messageUploader.createThumbnailMessage(conversation,
                message,
                param.getUri().toString(),
                param.getThumbnailUri() != null ? param.getThumbnailUri().toString() : null))
                .flatMap((Function) (Function<PlainChatMessage, SingleSource>) plainChatMessage -> sendMessage(conversation, plainChatMessage));
    }

    private SingleSource sendMessage(Conversation conversation, PlainChatMessage plainChatMessage) throws Exception {
        // addMessage receives the conversation's isSentToBackend flag together with the message,
        // and its result is what subscribers of the use case receive.
        return messageRepository.addMessage(plainChatMessage, conversation.isSentToBackend());
    }

    private MessageContent buildMessage(int size, ImageSize imageSize, String name) {
        // The type is always VIDEO; width and height come from the thumbnail's ImageSize, and the
        // text holds the value returned by getFileName.
        return new MessageContent.MessageContentBuilder()
                .setType(MessageType.VIDEO)
                .setMediaSize(size)
                .setText(name)
                .setMediaHeight(imageSize.getHeight())
                .setMediaWidth(imageSize.getWidth())
                .build();
    }

    private String getFileName(UploadAttachmentParam uploadAttachmentParam) {
        // This default is kept when the reader rejects the URI.
        String name = "video";

        try {
            // Only IllegalArgumentException is caught, logged and replaced by the default; any
            // other exception propagates out of sendVideo and, through defer, reaches the
            // subscriber.
            name = metadataReader.getMimeType(uploadAttachmentParam.getUri());
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Cannot read the file name");
        }

        return name;
    }

}
