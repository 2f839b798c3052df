package com.evnevik.domain.conversations;

import c.a.b_2;
import c.a.w;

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
  b_2 getConversations();

  w<String> createConversation(ConversationDetails details);

  w<EncryptedMessage> sendChatMessage(MessageHeader createdMessage, MessageContent chatMessage);

  w<MessageContent> loadConversation(EncryptedMessage message);

  b_2 archiveConversations(List<String> conversationIds);

  b_2 deleteConversations(List<String> conversationIds);

  w<ConversationDetails> createGroupConversation(String profileId,
                                                 CipherParams cipherParams,
                                                 String name,
                                                 List<String> memberProfileIds);
}
