/*
 * Sends text, document, photo and video messages for subclasses by combining a conversation
 * lookup, a message factory, an attachment path resolver and an outgoing sender. A text message
 * goes straight to sendNewMessage once the conversation arrives. Media messages are wrapped in
 * Single.defer: they resolve the attachment paths of an original message, create a new message,
 * copy the files to paths keyed by the new message id, and only then hand the message to
 * addMessage. Callers supply the conversation Single, for example from getConversation, and a
 * content builder that each send method modifies.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.mvp.common.OriginalMessageParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

public abstract class BaseSendMessageUseCase<R, T> extends UseCase<R, T> {

    private final ConversationRepository conversationRepository;
    private final MessageSender outgoingMessageQueue;
    private final MediaPathResolver attachmentPathProvider;
    private final MessageFactory plainChatMessageFactory;

    public BaseSendMessageUseCase(SchedulerProvider schedulerProvider,
                                  ConversationRepository conversationRepository,
                                  MessageSender outgoingMessageQueue,
                                  MediaPathResolver attachmentPathProvider,
                                  MessageFactory plainChatMessageFactory) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.outgoingMessageQueue = outgoingMessageQueue;
        this.attachmentPathProvider = attachmentPathProvider;
        this.plainChatMessageFactory = plainChatMessageFactory;
    }

    protected final Single<PlainChatMessage> sendTextMessage(MessageContent.MessageContentBuilder messageContentBuilder,
                                                             Single<Conversation> getConversationSingle) {
        // The content is built inside the flatMap, so no message exists until the conversation
        // Single succeeds. If the lookup fails, nothing is sent and the error passes through.
        Single sendTextMessageSingle = getConversationSingle.flatMap((Function) new Function<Conversation, Single>() {
            @Override
            public Single apply(Conversation conversation) {
                return sendWithConversation(conversation);
            }

            public final Single sendWithConversation(Conversation conversation) {
                // Sets TEXT on the caller's builder, overwriting any type it held, then builds the
                // content from whatever else the caller had already set.
                return getOutgoingMessageQueue(BaseSendMessageUseCase.this).sendNewMessage(conversation, messageContentBuilder.setType(MessageType.TEXT).build());
            }
        });
        return sendTextMessageSingle;
    }

    protected final Single<PlainChatMessage> sendDocumentMessage(OriginalMessageParam param,
                                                                 MessageContent.MessageContentBuilder messageContentBuilder,
                                                                 Single<Conversation> getConversationSingle) {
        // Deferring moves path resolution, content building and the file copy to subscription
        // time. They run again on every subscription rather than once when this method is called.
        Single sendDocumentSingle = Single.defer(new Callable<Single<PlainChatMessage>>() {
            @Override
            public Single<PlainChatMessage> call() {
                return buildSingle();
            }

            public final Single<PlainChatMessage> buildSingle() {
                // The source path is keyed by the original message id, so the file must already
                // exist there under the resolver's layout.
                String sourcePath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.DOCUMENT, param.getMessageId());
                // Only the original text is carried into the new document content, which is built
                // before the conversation is known.
                final MessageContent content = messageContentBuilder.setType(MessageType.DOCUMENT)
                        .setText(param.getMessageContent().getText())
                        .build();
                return getConversationSingle.flatMap((Function) new Function<Conversation, Single>() {
                    @Override
                    public Single apply(Conversation conversation) throws FileNotFoundException {
                        return sendWithConversation(conversation);
                    }

                    public final Single sendWithConversation(Conversation conversation) throws FileNotFoundException {
                        // The original message's media encryption key is passed unchanged to the
                        // factory together with the new content.
                        PlainChatMessage message = getPlainChatMessageFactory(BaseSendMessageUseCase.this).createMessage(conversation, content, param.getMediaEncryptionKey());
                        // The destination is keyed by the new message's header id. For example,
                        // with original id m1 and new id m2, the document is copied from
                        // resolvePath(DOCUMENT, m1) to resolvePath(DOCUMENT, m2).
                        String destinationPath = attachmentPathProvider.resolvePath(AttachmentType.DOCUMENT, message.getHeader().getId());
                        // Overwrite is true, so an existing destination file is replaced. If the
                        // copy throws, the exception escapes apply, the Single fails and
                        // addMessage is never reached.
                        FilesKt.copyTo(new File(sourcePath), new File(destinationPath), true, ConstantsKt.DEFAULT_BUFFER_SIZE);

                        // The message is queued only after its file is in place, and the
                        // conversation's isSentToBackend flag is passed through.
                        return getOutgoingMessageQueue(BaseSendMessageUseCase.this).addMessage(message, conversation.isSentToBackend());
                    }
                });
            }
        });
        return sendDocumentSingle;
    }

    protected final Single<PlainChatMessage> sendPhotoMessage(OriginalMessageParam param,
                                                              MessageContent.MessageContentBuilder messageContentBuilder,
                                                              Single<Conversation> getConversationSingle) {
        Single sendPhotoSingle = Single.defer(new Callable<Single<PlainChatMessage>>() {
            @Override
            public Single<PlainChatMessage> call() {
                return buildSingle();
            }

            public final Single<PlainChatMessage> buildSingle() {
                // Both the photo and its thumbnail are located by the original message id.
                String sourcePhotoPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.PHOTO, param.getMessageId());
                String sourceThumbnailPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.THUMBNAIL, param.getMessageId());

                // Besides the text, the original media height and width are copied into the new
                // content.
                final MessageContent content = messageContentBuilder.setType(MessageType.PHOTO)
                        .setText(param.getMessageContent().getText())
                        .setMediaHeight(param.getMessageContent().getMediaHeight())
                        .setMediaWidth(param.getMessageContent().getMediaWidth())
                        .build();
                return getConversationSingle.flatMap((Function) new Function<Conversation, Single>() {
                    @Override
                    public Single apply(Conversation conversation) throws FileNotFoundException {
                        return sendWithConversation(conversation);
                    }

                    public final Single sendWithConversation(Conversation conversation) throws FileNotFoundException {
                        PlainChatMessage message = getPlainChatMessageFactory(BaseSendMessageUseCase.this).createMessage(conversation, content, param.getMediaEncryptionKey());

                        String destinationPhotoPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.PHOTO, message.getHeader().getId());
                        String destinationThumbnailPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.THUMBNAIL, message.getHeader().getId());

                        // The photo is copied first, then the thumbnail. If the thumbnail copy
                        // fails, the photo copy already made stays on disk and the message is not
                        // queued.
                        FilesKt.copyTo(new File(sourcePhotoPath), new File(destinationPhotoPath), true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        FilesKt.copyTo(new File(sourceThumbnailPath), new File(destinationThumbnailPath), true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        return getOutgoingMessageQueue(BaseSendMessageUseCase.this).addMessage(message, conversation.isSentToBackend());
                    }
                });
            }
        });
        return sendPhotoSingle;
    }

    protected final Single<PlainChatMessage> sendVideoMessage(OriginalMessageParam param,
                                                              MessageContent.MessageContentBuilder messageContentBuilder,
                                                              Single<Conversation> conversationSingle) {
        Single sendVideoSingle = Single.defer(new Callable<Single<PlainChatMessage>>() {
            @Override
            public Single<PlainChatMessage> call() {
                return buildSingle();
            }

            public final Single<PlainChatMessage> buildSingle() {
                // Same flow as the photo case: the video and its thumbnail are read from paths
                // keyed by the original message id.
                String sourceVideoPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.VIDEO, param.getMessageId());
                String sourceThumbnailPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.THUMBNAIL, param.getMessageId());

                final MessageContent content = messageContentBuilder.setType(MessageType.VIDEO)
                        .setText(param.getMessageContent().getText())
                        .setMediaHeight(param.getMessageContent().getMediaHeight())
                        .setMediaWidth(param.getMessageContent().getMediaWidth())
                        .build();

                return conversationSingle.flatMap((Function) new Function<Conversation, Single>() {
                    @Override
                    public Single apply(Conversation conversation) throws FileNotFoundException {
                        return sendWithConversation(conversation);
                    }

                    public final Single sendWithConversation(Conversation conversation) throws FileNotFoundException {
                        PlainChatMessage message = getPlainChatMessageFactory(BaseSendMessageUseCase.this).createMessage(conversation, content, param.getMediaEncryptionKey());

                        String destinationVideoPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.VIDEO, message.getHeader().getId());
                        String destinationThumbnailPath = getAttachmentPathProvider(BaseSendMessageUseCase.this).resolvePath(AttachmentType.THUMBNAIL, message.getHeader().getId());

                        // The video is copied before the thumbnail, and a failure in either copy
                        // stops the message from being queued.
                        FilesKt.copyTo(new File(sourceVideoPath), new File(destinationVideoPath), true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        FilesKt.copyTo(new File(sourceThumbnailPath), new File(destinationThumbnailPath), true, ConstantsKt.DEFAULT_BUFFER_SIZE);

                        return getOutgoingMessageQueue(BaseSendMessageUseCase.this).addMessage(message, conversation.isSentToBackend());
                    }
                });

            }
        });
        return sendVideoSingle;
    }

    protected final Single<Conversation> getConversation(String conversationId) {
        // The repository's Single is returned unchanged; callers pass it to a send method as that
        // method's conversation source.
        Single<Conversation> conversationSingle = conversationRepository.findConversation(conversationId);
        return conversationSingle;
    }

    /**
     * The anonymous classes above use these static accessors to reach an instance's collaborators;
     * each accessor returns the matching field of the given use case.
     */
    public static final MediaPathResolver getAttachmentPathProvider(BaseSendMessageUseCase useCase) {
        return useCase.attachmentPathProvider;
    }

    public static final MessageFactory getPlainChatMessageFactory(BaseSendMessageUseCase useCase) {
        return useCase.plainChatMessageFactory;
    }

    public static final MessageSender getOutgoingMessageQueue(BaseSendMessageUseCase useCase) {
        return useCase.outgoingMessageQueue;
    }
}
