package com.evnevik.domain.conversation;

import c.a.b_2;
import c.a.n;
import c.a.w;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

/**
 * Conversation operations keyed by string ids.
 */
public interface ConversationRepository {
  b_2 archiveConversation(String conversationId);

  b_2 unarchiveConversation(String conversationId, String profileId);

  /**
   * Takes the other profile's id as well as the conversation id. Archiving and unarchiving through
   * the two methods above take different id sets.
   */
  b_2 setConversationArchived(String otherProfileId, String conversationId, boolean isArchived);



  /**
   * The owner is given separately from profileIds.
   */
  b_2 createConversationRemote(String conversationId, String name, List<String> profileIds, String ownerProfileId);

  b_2 updateConversationState(String conversationId, String requestProfileId, boolean notify);


  w<Conversation> createConversation(String conversationId, String name,List<String> profileId, Conversation.ConversationType conversationType);

  w<Conversation> createConversationWithProfiles(List<Profile> profiles, Conversation.ConversationType conversationType);

  w<Conversation> createConversationWithOwner(List<Profile> profiles, Profile owner, String name, Conversation.ConversationType conversationType);

  w<Conversation> createConversationForProfile(List<Profile> profiles, String profileId, Conversation.ConversationType conversationType);

  b_2 updateConversation(Conversation conversation);

  b_2 deleteConversation(String conversationId);

  b_2 deleteAllConversations();

  w<List<Conversation>> loadAllConversations();

  b_2 removeConversation(Conversation conversation);

  w<Conversation> saveConversation(Conversation conversation);

  b_2 setConversationPinned(String otherProfileId, String conversationId, boolean isPinned);

  w<Long> countConversations();

  w<Conversation> findConversation(String conversationId);

  /**
   * Looks up a conversation and a profile id but yields a Profile, not a Conversation.
   */
  w<Profile> findConversationByProfile(String conversationId, String profileId);

  b_2 markConversationRead(Conversation conversation);

  b_2 markConversationUnread(String conversationId);

  w<Conversation> loadConversationById(String conversationId);

  /**
   * Yields message values for a single conversation, unlike the lookups, which yield Conversation.
   */
  n<PlainChatMessage> observeConversation(String conversationId);

  b_2 renameConversation(String conversationId, String name);

  /**
   * The count is a boxed Integer, so callers can pass null.
   */
  b_2 updateUnreadCount(String conversationId, Integer unreadCount);
}
