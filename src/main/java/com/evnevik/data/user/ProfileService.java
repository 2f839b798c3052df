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
 * Data-layer contract for profiles, contacts, conversations and accounts. It fixes only the types
 * each call takes and yields, so match calls by parameter type, not by parameter name.
 */
public interface ProfileService {

  /**
   * The boolean is the value stored under the given name for this handle.
   */
  Completable updateFlag(String handle, String name, boolean  lastReadAt);

  Single<AuthenticatedDevice> getSettings();

  Single<AuthenticatedDevice> saveAccountInfo(AuthenticatedDevice authenticatedDevice);

  Single<DomainEvent> saveAccount(DomainEvent device);

  Single<Device> saveDevice(Device device);

  Completable setLong(String handle, Long name);

  Single<PlainChatMessage> saveContactInfo(PlainChatMessage profile);

  Completable setDouble(String handle, Double name);

  Completable setString(String handle, String content);

  Completable updateStringFlag(String handle, String statusMsg, boolean decoratedContent);

  /**
   * The only setter keyed by a MessageStatus rather than a String name.
   */
  Completable setProfileNumber(String handle, MessageStatus key, Double profileNumber);

  Completable removeKey(String handle, String statusMsg);

  Completable setStringFlag(String handle, String statusMsg, boolean  lastDiffSyncAt);

  Completable updateStringList(String handle, String name, List<String> conversationPublicIds);

  Completable updateStringDouble(String handle, String name, Double lastReadAt);

  Completable setInteger(String handle, Integer hasConversations);

  /**
   * The second argument bounds the listing by time, in the same type that findContact takes.
   */
  Single<List<PlainChatMessage>> listUsersSince(String id, LocalDateTime lastUpdate);

  Single<List<Profile>> getAllProfiles();

  Single<List<PlainChatMessage>> listContacts(MessageStatus contactStatus);

  Single<List<PlainChatMessage>> searchContacts(MessageStatus contactStatus, String query);

  Single<Profile> loadProfile(String profileId);

  Single<Profile> saveProfile(Profile profile);

  Single<Profile> updateProfile(Profile profile);

  Single<PlainChatMessage> findContact(String id, LocalDateTime lastSeenAt);

  Single<DomainEvent> getAccountByKey(String content, String lastReadAt);

  /**
   * Several profiles go in and a single Conversation of the given type comes out.
   */
  Single<Conversation> mergeProfiles(List<Profile> profiles, Conversation.ConversationType type);

  Single<Profile> getCurrentProfile();

  Single<Profile> getProfileByHandle(String handle);

  Single<List<Device>> getDevices();

  Single<PlainChatMessage> getContact(String id);

  Single<DomainEvent> getAccount(String id);

  Single<Boolean> hasProfile(String contactId);

  Single<Profile> getProfileById(String beanId);

  Single<Long> getLastSyncTime();

  Single<Profile> deleteProfile(Profile profile);

  Single<List<Conversation>> listConversations();

  /**
   * The limit and page arguments bound one slice of the search results, not the whole result set.
   */
  Single<List<PlainChatMessage>> searchUsers(String queryString, int limit, int page);

  Single<Device> getDevice(String id);

  Single<List<PlainChatMessage>> deleteConversation(Conversation coversations);

  /**
   * This stream has the same element type as observeProfile, so subscribers of either get
   * identical item types.
   */
  Observable<Unit> observeProfileUpdates();

  Single<Conversation> findConversation(String conversationId);

  Completable deleteDevice(String id);

  Single<List<Profile>> listProfiles();

  Completable markRead(String id);

  Single<Profile> findProfile(String title, String emailAddress);

  Completable deleteAccount(String id);

  Single<Conversation> saveConversation(Conversation room);

  Single<Conversation> updateConversation(Conversation conversation);

  Single<Conversation> getConversationById(String conversationId);

  Single<Conversation> getConversation(String profileId);

  Observable<PlainChatMessage> observeContact(String id);

  Single<PlainChatMessage> getCurrentContact();

  Observable<Unit> observeProfile();

  Completable removeProfile(String id);
}
