/*
 * Sends a local file as a document message to a conversation. On each subscription it reads the
 * file's size and display name, and builds DOCUMENT content from them. It then looks up the
 * conversation and asks the message factory for an attachment message carrying the file's Uri
 * string. That message goes to the sender, and the stream emits whatever PlainChatMessage the
 * sender's Single yields; an error at any step ends the stream with that error.
 */
package com.evnevik.domain.attachment.transfer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.ObservableSource;
import timber.log.Timber;

public class UploadDocumentUseCase
    extends UseCase<UploadAttachmentParam, PlainChatMessage> {

  private final MessageFactory messageFactory;
  private final ConversationRepository conversationRepository;
  private final MessageSender messageSender;
  private final MediaMetadataReader metadataReader;

  public UploadDocumentUseCase(
      SchedulerProvider schedulerProvider,
      ConversationRepository conversationRepository,
      MessageSender messageSender,
      MediaMetadataReader metadataReader,
      MessageFactory messageFactory
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
    this.messageSender = messageSender;
    this.metadataReader = metadataReader;
    this.messageFactory = messageFactory;
  }

  @Override
  protected Observable<PlainChatMessage> buildObservable(UploadAttachmentParam param) {
    // defer reruns the metadata reads on every subscription and turns exceptions thrown while
    // building into onError.
    return Observable.defer(() -> uploadDocument(param));
  }

  private ObservableSource uploadDocument(UploadAttachmentParam param) throws Exception {
    // Metadata is read before the conversation lookup, so a failing size read ends the stream
    // without querying the repository.
    final int fileSize = metadataReader.getFileSize(param.getUri());
    final String resolveFileName = resolveFileName(param);
    final MessageContent content = new MessageContent.MessageContentBuilder()
        .setType(MessageType.DOCUMENT)
        .setMediaSize(fileSize)
        .setText(resolveFileName)
        .build();

    return conversationRepository.findConversation(param.getConversationId())
        .flatMap(conversation -> uploadAttachment(content, param, conversation))
        .toObservable();
  }

  private SingleSource uploadAttachment(MessageContent content,
      UploadAttachmentParam param,
      Conversation conversation
  ) throws Exception {
    // The message refers to the file through the Uri's string form.
    final PlainChatMessage messageObservable =
        messageFactory.createAttachmentMessage(conversation, content,
                                         param.getUri().toString());
    // Single.just lets the send join the lookup chain; the result is the sender's emitted message,
    // not this one.
    return Single.just(messageObservable)
        .flatMap(message -> sendMessage(conversation, message));
  }

  private SingleSource sendMessage(Conversation conversation, PlainChatMessage message) throws Exception {
    // The conversation's isSentToBackend flag is passed to the sender along with the message.
    return messageSender.addMessage(message, conversation.isSentToBackend());
  }

  private String resolveFileName(UploadAttachmentParam param) {
    // Stays "file" only when getMimeType (the display name) throws IllegalArgumentException. Any other exception
    // propagates, and a null result is returned as it is.
    String resolvedName = "file";
    try {
      resolvedName = metadataReader.getMimeType(param.getUri());
    } catch (IllegalArgumentException e) {
      Timber.e(e, "Cannot read the file name");
    }
    return resolvedName;
  }
}
