package com.evnevik.data.user;

import c.a.w;

import com.j.a.f.c_2;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;
import com.evnevik.domain.profile.model3.Profile;
import org.c.a.g_2;

import java.util.List;

/**
 * Data-layer contract for profiles, contacts, conversations and accounts. It fixes only the types
 * each call takes and yields, so match calls by parameter type, not by parameter name.
 */
public interface ProfileService {

  /**
   * The boolean is the value stored under the given name for this handle.
   */
  c.a.b_2 updateFlag(String handle, String name, boolean  lastReadAt);

  w<AuthenticatedDevice> getSettings();

  w<AuthenticatedDevice> saveAuthenticatedDevice(AuthenticatedDevice authenticatedDevice);

  w<DomainEvent> saveAccount(DomainEvent device);

  w<Device> saveAccountInfo(Device device);

  c.a.b_2 setLong(String handle, Long name);

  w<PlainChatMessage> saveContactInfo(PlainChatMessage profile);

  c.a.b_2 setDouble(String handle, Double name);

  c.a.b_2 setString(String handle, String content);

  c.a.b_2 updateStringFlag(String handle, String statusMsg, boolean decoratedContent);

  /**
   * The only setter keyed by a MessageStatus rather than a String name.
   */
  c.a.b_2 setProfileNumber(String handle, MessageStatus key, Double profileNumber);

  c.a.b_2 removeKey(String handle, String statusMsg);

  c.a.b_2 setStringFlag(String handle, String statusMsg, boolean  lastDiffSyncAt);

  c.a.b_2 updateStringList(String handle, String name, List<String> conversationPublicIds);

  c.a.b_2 updateStringDouble(String handle, String name, Double lastReadAt);

  c.a.b_2 setInteger(String handle, Integer hasConversations);

  /**
   * The second argument bounds the listing by time, in the same type that findContact takes.
   */
  w<List<PlainChatMessage>> listUsersSince(String id, g_2 lastUpdate);

  w<List<Profile>> getAllProfiles();

  w<List<PlainChatMessage>> listContacts(MessageStatus contactStatus);

  w<List<PlainChatMessage>> searchContacts(MessageStatus contactStatus, String query);

  w<Profile> loadProfile(String profileId);

  w<Profile> saveProfile(Profile profile);

  w<Profile> updateProfile(Profile profile);

  w<PlainChatMessage> findContact(String id, g_2 lastSeenAt);

  w<DomainEvent> getAccountByKey(String content, String lastReadAt);

  /**
   * Several profiles go in and a single Conversation of the given type comes out.
   */
  w<Conversation> mergeProfiles(List<Profile> profiles, Conversation.ConversationType type);

  w<Profile> getCurrentProfile();

  w<Profile> getProfileByHandle(String handle);

  w<List<Device>> listAccounts();

  w<PlainChatMessage> getContact(String id);

  w<DomainEvent> getAccount(String id);

  w<Boolean> hasProfile(String contactId);

  w<Profile> getProfileById(String beanId);

  w<Long> getLastSyncTime();

  w<Profile> deleteProfile(Profile profile);

  w<List<Conversation>> listConversations();

  /**
   * The limit and page arguments bound one slice of the search results, not the whole result set.
   */
  w<List<PlainChatMessage>> searchUsers(String queryString, int limit, int page);

  w<Device> getAccountById(String id);

  w<List<PlainChatMessage>> getContactsFor(Conversation coversations);

  /**
   * This stream has the same element type as observeProfile, so subscribers of either get
   * identical item types.
   */
  c.a.n<c_2> observeProfileUpdates();

  w<Conversation> findConversation(String conversationId);

  c.a.b_2 archiveConversation(String id);

  w<List<Profile>> listProfiles();

  c.a.b_2 markRead(String id);

  w<Profile> findProfile(String title, String emailAddress);

  c.a.b_2 deleteAccount(String id);

  w<Conversation> saveContact(Conversation room);

  w<Conversation> updateContact(Conversation conversation);

  w<Conversation> getConversationById(String conversationId);

  w<Conversation> getConversation(String profileId);

  c.a.n<PlainChatMessage> observeContact(String id);

  w<PlainChatMessage> getCurrentContact();

  c.a.n<c_2> observeProfile();

  c.a.b_2 removeProfile(String id);
}
