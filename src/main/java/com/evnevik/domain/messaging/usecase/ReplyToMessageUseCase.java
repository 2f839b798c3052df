/*
 * Sends a reply to an earlier message using the original's content type. The reply content is
 * built from the original, then handed to the inherited send method for TEXT, PHOTO, DOCUMENT or
 * VIDEO, and the resulting Single is exposed as an Observable. Any other type is rejected.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.ReplyData;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.mvp.common.OriginalMessageParam;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class ReplyToMessageUseCase extends BaseSendMessageUseCase<ReplyToMessageParam, PlainChatMessage> {
   public ReplyToMessageUseCase(
       SchedulerProvider schedulerProvider, ConversationRepository conversationRepository, MessageSender outgoingMessageQueue, MediaPathResolver attachmentPathProvider, MessageFactory plainChatMessageFactory) {
      super(schedulerProvider, conversationRepository, outgoingMessageQueue, attachmentPathProvider, plainChatMessageFactory);
   }

   @Override
   protected Observable<PlainChatMessage> buildObservable(ReplyToMessageParam param) {
      OriginalMessageParam originalParam = param.getOriginalMessageParam();
      // The type is read from the original message, not from the reply, so a reply to a photo goes
      // through sendPhotoMessage together with originalParam.
      MessageType messageType = originalParam.getMessageContent().getType();
      MessageContent.MessageContentBuilder contentBuilder = this.buildMessageContent(originalParam, param.getReplyText());
      // getConversation is called before the switch, so it is called even when the type turns out
      // to be unsupported.
      final Single<Conversation> conversationSingle = this.getConversation(param.getConversationId());
      Single<PlainChatMessage> forwardSingle;
      // A null messageType makes this switch throw NullPointerException before any case is chosen.
      switch(messageType) {
      case TEXT:
         forwardSingle = this.sendTextMessage(contentBuilder, conversationSingle);
         break;
      case PHOTO:
         forwardSingle = this.sendPhotoMessage(originalParam, contentBuilder, conversationSingle);
         break;
      case DOCUMENT:
         forwardSingle = this.sendDocumentMessage(originalParam, contentBuilder, conversationSingle);
         break;
      case VIDEO:
         forwardSingle = this.sendVideoMessage(originalParam, contentBuilder, conversationSingle);
         break;
      // The exception is thrown from buildObservable itself rather than emitted as onError, so it
      // reaches whoever builds the observable.
      default:
         final StringBuilder message = new StringBuilder();
         message.append("Unsupported message content type for reply: ");
         message.append(messageType);
         throw new IllegalArgumentException(message.toString());
      }

      final Observable<PlainChatMessage> observable = forwardSingle.toObservable();
      return observable;
   }

   private final MessageContent.MessageContentBuilder buildMessageContent(OriginalMessageParam originalParam, String replyText) {
      // The builder takes the original's text and sender, flags the content as a reply, and puts
      // the original message id and the new text into ReplyData; the new text is not set as the
      // content text.
      MessageContent.MessageContentBuilder messageContentBuilder = (new MessageContent.MessageContentBuilder()).setReply(true).setReplyData(new ReplyData(originalParam.getMessageId(), replyText)).setOriginalSender(originalParam.getOriginalSender()).setText(originalParam.getMessageContent().getText());
      return messageContentBuilder;
   }
}
