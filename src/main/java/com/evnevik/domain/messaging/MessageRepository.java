package com.evnevik.domain.messaging;

import c.a.b_2;
import c.a.f_2;
import c.a.n;
import c.a.w;

import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;

import java.util.List;

import org.c.a.g_2;

/**
 * Every method except hasUnread returns a c.a type; hasUnread returns a plain boolean.
 */
public interface MessageRepository {
    n<MessagingConnectionEvent> observeChanges();

    b_2 saveMessage(PlainChatMessage encryptedChatMessage);

    /**
     * position is a boxed Double, so null can reach the implementation.
     */
    b_2 updateMediaProgress(String id,
                                 MessageStatus transferStatus,
                                 Double position);

    b_2 updateContent(String id, String content);

    /**
     * Takes a g_2 time in addition to the id and body that updateContent receives.
     */
    b_2 updateContentAt(String id, String body, g_2 time);

    b_2 setStarred(String id, boolean starred);

    w<List<PlainChatMessage>> loadAllMessages();

    w<MessageSentConfirmation> loadConversation(EncryptedMessage conversation);

    w<List<PlainChatMessage>> loadMessagesFor(String conversationId);

    /**
     * offset and limit bound one page of the conversation; loadMessagesFor takes no such bounds.
     */
    w<List<PlainChatMessage>> loadMessagesPage(String conversationId, int offset, int limit);

    w<List<PlainChatMessage>> loadMessagesSince(String conversationId, g_2 time);

    b_2 linkAttachment(String messageId, String attachmentUri);

    w<PlainChatMessage> findLatestMessage();

    w<PlainChatMessage> findMessage(String messageId);

    w<PlainChatMessage> findMessageAt(String messageId, g_2 time);

    b_2 deleteMessage(String messageId);

    b_2 removeAttachment(String messageId);

    f_2<EncryptedMessage> observeConversations();

    f_2<ConversationReadEvent> observeMediaEvents();

    f_2<Conversation> observeIncoming();

    w<EncryptedMessage> findContact(String contactId);

    f_2<Conversation> observeTransfers();

    f_2<WritingStatusUpdateChatEvent> observeStatuses();

    boolean hasUnread();
}
