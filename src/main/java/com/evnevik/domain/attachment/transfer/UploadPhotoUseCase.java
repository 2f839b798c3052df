package com.evnevik.domain.attachment.transfer;

import c.a.n;
import c.a.w;
import c.a.y;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a PHOTO message with file size and image dimensions, then hands it to the sender for the
 * conversation that is found.
 */
public class UploadPhotoUseCase
    extends UseCase<UploadAttachmentParam, PlainChatMessage> {

  private final ConversationRepository conversationRepository;
  private final MessageSender messageSender;
  private final MediaMetadataReader metadataReader;
  private final MessageFactory uploader;

  public UploadPhotoUseCase(
      SchedulerProvider schedulerProvider,
      ConversationRepository conversationRepository,
      MessageSender messageSender,
      MediaMetadataReader metadataReader,
      MessageFactory uploader
  ) {
    super(schedulerProvider);
    this.conversationRepository = conversationRepository;
    this.messageSender = messageSender;
    this.metadataReader = metadataReader;
    this.uploader = uploader;
  }

  @Override
  protected n<PlainChatMessage> buildObservable(UploadAttachmentParam param) {
    return n.defer(() -> uploadPhoto(param));
  }

  /**
   * Size and dimensions are read before the conversation lookup, so a read that throws ends the
   * upload before any message is created.
   */
  private c.a.s uploadPhoto(UploadAttachmentParam param) throws Exception {
    final int fileSize = metadataReader.getFileSize(param.getUri());
    final ImageSize photoSize = metadataReader.getImageSize(param.getUri());
    // Unlike the document case, no file name or text is set. Height and width come from a single
    // getImageSize result.
    final MessageContent content = new MessageContent.MessageContentBuilder()
        .setType(MessageType.PHOTO)
        .setMediaSize(fileSize)
        .setMediaHeight(photoSize.getHeight())
        .setMediaWidth(photoSize.getWidth())
        .build();
    return conversationRepository.findConversation(param.getConversationId())
        .a(conversation -> uploadAttachment(content, param, conversation))
        .e();
  }

  private y uploadAttachment(MessageContent content,
      UploadAttachmentParam param,
      Conversation conversation) throws Exception {
    // The message factory receives the URI as a string, not the file contents.
    final n<PlainChatMessage> messageObservable =
        uploader.createAttachmentMessage(conversation, content,
                                         param.getUri().toString());
    return w.a(messageObservable)
        .a(message -> sendMessage(conversation, message));
  }

  private y sendMessage(Conversation conversation, PlainChatMessage message) throws Exception {
    // The conversation's isSentToBackend() flag is passed to the sender unchanged.
    return messageSender.addMessage(message, conversation.isSentToBackend());
  }

}
