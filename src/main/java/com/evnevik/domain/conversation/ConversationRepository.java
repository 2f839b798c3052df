/*
 * Declares the conversation data operations as RxJava types: Completable for actions that only
 * succeed or fail, Single for creations and lookups that yield one value, and Observable for the
 * one stream of chat messages. Most operations key a conversation by its string id, while some
 * take Conversation or Profile objects. CreateConversationOnBackendUseCase calls
 * createConversation and treats a failure there as the point to mark that conversation's unsent
 * messages as failed.
 */
package com.evnevik.domain.conversation;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

public interface ConversationRepository {
  Completable fetchConversation(String conversationId);

  Completable updateConversationAvatar(String conversationId, String avatar);

  /**
   * Both archiving and pinning take the other profile's id as well as the conversation id, so
   * callers need both values.
   */
  Completable setConversationArchived(String otherProfileId, String conversationId, boolean isArchived);



  Completable createConversationRemote(String conversationId, String name, List<String> profileIds, String ownerProfileId);

  Completable updateConversationState(String conversationId, String requestProfileId, boolean notify);


  /**
   * Takes plain profile ids, whereas the following three create methods take Profile objects and
   * differ by whether an owner and name or a single profile id is also given.
   */
  Single<Conversation> createConversation(String conversationId, String name,List<String> profileId, Conversation.ConversationType conversationType);

  Single<Conversation> createConversationWithProfiles(List<Profile> profiles, Conversation.ConversationType conversationType);

  Single<Conversation> createConversationWithOwner(List<Profile> profiles, Profile owner, String name, Conversation.ConversationType conversationType);

  Single<Conversation> createConversationForProfile(List<Profile> profiles, String profileId, Conversation.ConversationType conversationType);

  Completable updateConversation(Conversation conversation);

  Completable deleteConversation(String conversationId);

  Completable syncConversations();

  Single<List<Conversation>> loadAllConversations();

  Completable removeConversation(Conversation conversation);

  Single<Conversation> saveConversation(Conversation conversation);

  Completable setConversationPinned(String otherProfileId, String conversationId, boolean isPinned);

  /**
   * The count arrives as one Long rather than as a list of messages.
   */
  Single<Long> countUnreadMessages();

  Single<Conversation> findConversation(String conversationId);

  Single<Profile> findConversationByProfile(String conversationId, String profileId);

  Completable markConversationRead(Conversation conversation);

  Completable markConversationUnread(String conversationId);

  Single<Conversation> loadConversationById(String conversationId);

  /**
   * The only stream here, so a subscriber can receive many PlainChatMessage values over time
   * instead of one result.
   */
  Observable<PlainChatMessage> observeConversation(String conversationId);

  Completable renameConversation(String conversationId, String name);

  Completable updateBurnOnReadTime(String conversationId, Integer burnOnReadTime);
}
