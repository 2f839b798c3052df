package com.evnevik.domain.conversations;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.ConversationDetails;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;

import java.util.List;

/**
 * Archive and delete take conversation ids in bulk. createConversation yields a String, while
 * createGroupConversation yields full ConversationDetails.
 */
public interface ConversationRepository {
  Completable getConversations();

  Single<String> createConversation(ConversationDetails details);

  Single<EncryptedMessage> sendChatMessage(MessageHeader createdMessage, MessageContent chatMessage);

  Single<MessageContent> loadConversation(EncryptedMessage message);

  Completable archiveConversations(List<String> conversationIds);

  Completable deleteConversations(List<String> conversationIds);

  Single<ConversationDetails> createGroupConversation(String profileId,
                                                 CipherParams cipherParams,
                                                 String name,
                                                 List<String> memberProfileIds);
}
