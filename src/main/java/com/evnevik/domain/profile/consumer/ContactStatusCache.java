/*
 * Keeps an in-memory map of contact statuses by id and publishes the whole map to observers. start
 * subscribes to three streams: a refresh trigger that loads the blocked contacts from
 * ContactListRepository, live status events from ProfileStatusUpdatesConsumer, and connectivity
 * changes. Loads and status events write into the shared map and publish it. Going offline
 * publishes a copy in which every contact is offline.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.connectivity.ConnectionState;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.annimon.stream.Stream;
import kotlin.Unit;

public class ContactStatusCache implements LifecycleObserver {

  private final NetworkConnectionStatusMonitor connectivityMonitor;
  private final ProfileStatusUpdatesConsumer statusSource;
  private final ContactListRepository contactListRepository;
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Entries are added or overwritten but never removed; while online, this same map instance is
   * what the subject publishes.
   */
  private final Map<String, ProfileStatusInfo> contactsById = new HashMap<>();
  private final BehaviorSubject<Map<String, ProfileStatusInfo>> contactsSubject = BehaviorSubject.createDefault(contactsById);
  /**
   * Starts with a value, so subscribing in start fires the first load at once; refreshStatus
   * pushes another.
   */
  private final BehaviorSubject<Unit> connectedContactsSubject = BehaviorSubject.createDefault(Unit.INSTANCE);

  public ContactStatusCache(NetworkConnectionStatusMonitor connectivityMonitor,
                            ProfileStatusUpdatesConsumer statusSource,
                            ContactListRepository contactListRepository) {
    this.connectivityMonitor = connectivityMonitor;
    this.statusSource = statusSource;
    this.contactListRepository = contactListRepository;
  }

  @Override
  public void start() {
    // Repeated start calls add no duplicate subscriptions while the composite holds any.
    if (disposables.size() > 0) return;
    disposables.add(subscribeToContacts());
    disposables.add(subscribeToConnectivity());
    disposables.add(subscribeToStatusUpdates());
  }

  @Override
  public void stop() {
    disposables.dispose();
  }

  public Observable<ProfileStatusInfo> observeContact(String contactId) {
    // Emits only once the id appears in a published map; an entry that wasn't replaced is the same
    // object, so distinctUntilChanged skips it when other contacts change.
    return contactsSubject
            .filter(map -> map.containsKey(contactId))
            .map(map -> map.get(contactId))
            .distinctUntilChanged();
  }

  public ProfileStatusInfo getContact(String contactId) {
    // Reads the live map directly: returns null for an unknown id, and the last stored status even
    // while offline.
    return contactsById.get(contactId);
  }

  public void refreshStatus() {
    connectedContactsSubject.onNext(Unit.INSTANCE);
  }

  private SingleSource<List<Profile>> fetchContacts(Unit next) throws Exception {
    return contactListRepository.getBlockedContacts();
  }

  private Disposable subscribeToContacts() {
    return connectedContactsSubject
            .flatMapMaybe(next -> Single.wrap(fetchContacts(next)).toMaybe().onErrorComplete())
            .subscribe(this::cacheContacts);
  }

  private void cacheContacts(List<Profile> contacts) throws Exception {
    // Each loaded contact overwrites its entry with a status built from the profile's current
    // status and last-seen time.
    Stream.of(contacts).forEach(this::cacheContact);
    publishContacts(contactsById);
  }

  private void cacheContact(Profile contact) {
    contactsById.put(contact.getId(), new ProfileStatusInfo(contact.getId(), contact.getCurrentStatus(), contact.getLastSeenAt()));
  }

  private Disposable subscribeToStatusUpdates() {
    return statusSource.statusEventsStream().subscribe(this::cacheContactStatus);
  }

  private void cacheContactStatus(ProfileStatusInfo statusUpdate) throws Exception {
    contactsById.put(statusUpdate.getId(), statusUpdate);
    publishContacts(contactsById);
  }

  private Disposable subscribeToConnectivity() {
    return connectivityMonitor.statusStream().subscribe(this::onConnectivityChanged);
  }

  // While offline, every cached contact is published as offline.
  private void onConnectivityChanged(ConnectionState connected) throws Exception {
    if (connected.isConnected()) {
      publishContacts(contactsById);
    } else {
      // A new map is built so the stored statuses stay intact and can be published again on
      // reconnect.
      Map<String, ProfileStatusInfo> offlineStatus = new HashMap<>();
      Stream.of(contactsById.keySet()).forEach(contactId -> markOffline(offlineStatus, contactId));
      publishContacts(offlineStatus);
    }
  }

  private void markOffline(Map<String, ProfileStatusInfo> offlineStatus, String contactId) {
    // Only the status changes: an entry ("a", ONLINE, t) is published as ("a", OFFLINE, t).
    offlineStatus.put(contactId, new ProfileStatusInfo(
            contactsById.get(contactId).getId(),
            Profile.ProfileStatus.OFFLINE,
            contactsById.get(contactId).getLastSeenAt()));
  }

  private void publishContacts(Map<String, ProfileStatusInfo> contactsById) {
    contactsSubject.onNext(contactsById);
  }
}
