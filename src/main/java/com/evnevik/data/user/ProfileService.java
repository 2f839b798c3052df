/*
 * Declares the reactive data-layer operations over stored profiles, contacts, conversations,
 * messages, devices, events and the authenticated device. Writes that yield nothing return
 * Completable, which only signals completion or an error. Reads and saves that yield a value
 * return Single, which emits exactly one item or an error. observeConversationUpdates and
 * observeMessageUpdates emit Unit, which carries no data, so a subscriber must call a read method
 * after each signal to see what changed.
 */
package com.evnevik.data.user;

import io.reactivex.Single;

import kotlin.Unit;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;
import com.evnevik.domain.profile.model3.Profile;
import org.threeten.bp.LocalDateTime;

import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Data-layer contract for the local store of profiles, contacts, conversations, messages,
 * devices and events.
 */
public interface ProfileService {

  /**
   * The boolean is stored on the relation of this profile to this conversation.
   */
  Completable setShareFilesEnabled(String conversationId, String profileId, boolean enabled);

  /**
   * Its type is shared only with saveAccountInfo, which takes and emits an AuthenticatedDevice.
   */
  Single<AuthenticatedDevice> getAuthenticatedDevice();

  Single<AuthenticatedDevice> saveAccountInfo(AuthenticatedDevice authenticatedDevice);

  Single<DomainEvent> saveEvent(DomainEvent event);

  Single<Device> saveDevice(Device device);

  /**
   * The mute time is a boxed Long, so the parameter type admits null, while the read-time setters
   * take Double.
   */
  Completable setConversationMutedUntil(String conversationId, Long mutedUntil);

  Single<PlainChatMessage> saveMessageWithRecipients(PlainChatMessage message);

  /**
   * lastReadAt is a Double, the same type as sendTime in setMessageStatus and as
   * setProfileLastReadAt, which also keys the value by profile.
   */
  Completable setConversationLastReadAt(String conversationId, Double lastReadAt);

  Completable setConversationName(String conversationId, String name);

  /**
   * Has the same (conversationId, profileId, flag) shape as setShareFilesEnabled and
   * setShareImagesAndVideosEnabled.
   */
  Completable setCopyAndShareMessagesEnabled(String conversationId, String profileId, boolean enabled);

  /**
   * The only setter keyed by a MessageStatus.
   */
  Completable setMessageStatus(String messageId, MessageStatus status, Double sendTime);

  Completable editMessage(String messageId, String newContent);

  Completable setShareImagesAndVideosEnabled(String conversationId, String profileId, boolean enabled);

  /**
   * Takes profile ids as strings, unlike findConversationWithProfiles, which takes Profile
   * objects.
   */
  Completable updateConversationNameAndProfiles(String conversationId, String name, List<String> profileIds);

  Completable setProfileLastReadAt(String conversationId, String profileId, Double lastReadAt);

  Completable setConversationBurnOnReadTime(String conversationId, Integer burnOnReadTime);

  /**
   * The second argument bounds the listing by time, in the same type that setMessageExpirationTime takes.
   */
  Single<List<PlainChatMessage>> getMediaMessagesSince(String conversationId, LocalDateTime since);

  Single<List<Profile>> getAllProfiles();

  Single<List<PlainChatMessage>> getMessagesByStatus(MessageStatus status);

  Single<List<PlainChatMessage>> getMessagesByStatusInConversation(MessageStatus status, String conversationId);

  Single<Profile> loadProfile(String profileId);

  Single<Profile> saveProfile(Profile profile);

  Single<Profile> saveNonContact(Profile profile);

  Single<PlainChatMessage> setMessageExpirationTime(String messageId, LocalDateTime expirationTime);

  Single<DomainEvent> getLatestEventForObject(String eventType, String associatedObjectId);

  /**
   * Matches on a list of profiles plus a conversation type, whereas findOneToOneConversation takes
   * a single profile id.
   */
  Single<Conversation> findConversationWithProfiles(List<Profile> profiles, Conversation.ConversationType type);

  Single<Profile> getCurrentProfile();

  Single<Profile> getCurrentProfileInConversation(String conversationId);

  Single<List<Device>> getDevices();

  Single<PlainChatMessage> getMessage(String messageId);

  Single<DomainEvent> getLatestEvent(String eventType);

  Single<Boolean> hasContact(String profileId);

  Single<Profile> getProfileByHandle(String handle);

  Single<Long> countUnreadMessages();

  Single<Profile> saveContact(Profile contact);

  Single<List<Conversation>> listConversations();

  /**
   * The page and pageSize arguments bound one slice of the conversation's messages, not all of them.
   */
  Single<List<PlainChatMessage>> getMessagesPage(String conversationId, int page, int pageSize);

  Single<Device> getDevice(String id);

  /**
   * Emits a list of messages rather than only completing, unlike deleteMessage, which returns a
   * Completable.
   */
  Single<List<PlainChatMessage>> deleteConversationMessages(Conversation conversation);

  /**
   * This stream has the same element type as observeMessageUpdates, so subscribers of either get
   * identical item types.
   */
  Observable<Unit> observeConversationUpdates();

  Single<Conversation> findOneToOneConversation(String profileId);

  Completable deleteDevice(String id);

  Single<List<Profile>> listContacts();

  Completable markRead(String conversationId);

  Single<Profile> getProfileInConversation(String conversationId, String profileId);

  Completable deleteMessage(String messageId);

  Single<Conversation> saveConversation(Conversation conversation);

  Single<Conversation> deleteConversation(Conversation conversation);

  /**
   * Returns the updated Conversation, while markConversationDeletedOnBackend only completes.
   */
  Single<Conversation> markConversationSentToBackend(String conversationId);

  Single<Conversation> getConversation(String conversationId);

  /**
   * Emits the affected messages one at a time as an Observable, not as one List like
   * getMessagesByStatus.
   */
  Observable<PlainChatMessage> markUnsentMessagesAsFailed(String conversationId);

  Single<PlainChatMessage> getFirstUnsentMessage();

  Observable<Unit> observeMessageUpdates();

  Completable markConversationDeletedOnBackend(String conversationId);
}
