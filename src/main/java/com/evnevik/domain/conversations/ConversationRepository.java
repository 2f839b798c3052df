/*
 * Declares the conversation operations the domain needs from its data layer, as RxJava types: a
 * Completable reports only completion or an error, while a Single emits exactly one value or an
 * error.
 */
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
 * createSessions and archiveSessions take recipient profile ids in bulk. createConversation yields a String, while
 * createGroupConversation yields full ConversationDetails.
 */
public interface ConversationRepository {
  Completable initiateProtocol();

  Single<String> createConversation(ConversationDetails details);

  /**
   * Takes a message header and its content separately and yields them as one EncryptedMessage;
   * decrypt below goes the other way but returns only the MessageContent.
   */
  Single<EncryptedMessage> encryptMessage(MessageHeader createdMessage, MessageContent chatMessage);

  Single<MessageContent> decrypt(EncryptedMessage message);

  Completable createSessions(List<String> recipientProfileIds);

  Completable archiveSessions(List<String> recipientProfileIds);

  Single<ConversationDetails> createGroupConversation(String profileId,
                                                 CipherParams cipherParams,
                                                 String name,
                                                 List<String> memberProfileIds);
}
