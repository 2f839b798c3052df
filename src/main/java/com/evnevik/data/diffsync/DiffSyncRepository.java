/*
 * Keeps local profiles, contacts, conversations and messages in step with a server-side diff, and
 * reruns whenever the messaging session reports a connection. start fetches the current profile,
 * pages through the diff since its last sync time, merges the pages into one SyncSnapshot and
 * records the snapshot's generation time on the profile before emitting it. That one snapshot is
 * shared through a published observable by four consumers. They save contacts, refresh other
 * profiles, save conversations and push messages out through observeState. The syncing flag stops
 * overlapping runs, and the disposables container holds both the connection-event subscription and
 * each run's subscriptions, so stop ends both.
 */
package com.evnevik.data.diffsync;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.data.conversation.mapper.ConversationEntityMapper;
import com.evnevik.data.diffsync.model.ConversationSyncResponse;
import com.evnevik.data.diffsync.model.MessageSyncResponse;
import com.evnevik.data.diffsync.model.ProfileSyncResponse;
import com.evnevik.data.diffsync.model.SyncData;
import com.evnevik.data.diffsync.model.SyncResponse;
import com.evnevik.data.diffsync.model.SyncSnapshot;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.mapping.MessageEntityMapper;
import com.evnevik.data.network.paging.DiffSyncPager;
import com.evnevik.data.user.ProfileService;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.messaging.event.ConnectedMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.util.DateTimesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import timber.log.Timber;

public class DiffSyncRepository implements SyncController {

    private final SchedulerProvider schedulers;
    private final DiffSyncApi api;
    private final ProfileService userRepository;
    private final MessageSession messagingRepository;
    /**
     * Supplies the scheduler on which observeState delivers messages.
     */
    private final SchedulerSupplier clock;
    /**
     * True from a successful start until the fetch completes or errors, when onSyncFinished or
     * onSyncError resets it.
     */
    private final AtomicBoolean syncing;
    /**
     * Receives one list per run, holding the contacts that were saved before the branch ended.
     */
    private final PublishProcessor<List<Profile>> contactsSubject = PublishProcessor.create();
    /**
     * Has no replay, so messages emitted before a subscriber attaches through observeState are not
     * delivered to it.
     */
    private final PublishProcessor<EncryptedMessage> messagesSubject = PublishProcessor.create();
    /**
     * Receives each conversation as saveConversation returns it.
     */
    private final PublishProcessor<Conversation> conversationsSubject = PublishProcessor.create();
    /**
     * Holds the connection-event subscription made in the constructor and every run's
     * subscriptions; once stop disposes it, anything added later is disposed at once.
     */
    private final CompositeDisposable disposables;

    public DiffSyncRepository(DiffSyncApi api, SchedulerProvider schedulers, ProfileService userRepository, MessageSession messagingRepository, SchedulerSupplier clock) {
        this.schedulers = schedulers;
        this.api = api;
        this.userRepository = userRepository;
        this.messagingRepository = messagingRepository;
        this.clock = clock;
        this.syncing = new AtomicBoolean();
        this.disposables = new CompositeDisposable();
        // Subscribing here lets a connection event call start as soon as the instance exists.
        subscribeToEvents();
    }

    @Override
    public Flowable<EncryptedMessage> observeState() {
        // Moves delivery onto the supplied scheduler, away from whichever thread the sync emitted
        // on.
        return messagesSubject.observeOn(clock.scheduler());
    }

    @Override
    public void start() {
        Timber.i("Starting diff sync");
        // compareAndSet checks and claims the flag in one atomic step, so two concurrent calls,
        // such as a connection event racing a direct start, cannot both proceed.
        if (!syncing.compareAndSet(false, true)) {
            Timber.i("Diff sync already started");
            return;
        }
        // publish lets one fetch feed all four consumers below; without it each subscription would
        // trigger its own paging and profile save.
        ConnectableObservable<SyncSnapshot> syncSnapshot = fetchDiff()
                .subscribeOn(schedulers.io())
                .doOnError(this::onSyncError)
                .doOnComplete(this::onSyncFinished)
                .publish();
        // An error from the snapshot or from any single save ends this branch quietly, and toList
        // then emits the contacts saved so far, possibly an empty list, as one item.
        disposables.add(syncSnapshot.flatMap(DiffSyncRepository::flattenContacts)
                .flatMap(this::saveContact).onErrorResumeNext(Observable.empty())
                .toList()
                .subscribe(contactsSubject::onNext));
        // Runs the profile refresh described on observeSyncChanges against the same shared
        // snapshot.
        disposables.add(observeSyncChanges(syncSnapshot));
        // flatMapSingle runs the saves concurrently, so conversations may reach
        // conversationsSubject in a different order from the snapshot.
        disposables.add(syncSnapshot.flatMap(DiffSyncRepository::flattenConversations)
                .flatMapSingle(userRepository::saveConversation).onErrorResumeNext(Observable.empty())
                .subscribe(conversationsSubject::onNext));
        // Messages are not saved here; they go straight to messagesSubject in snapshot order.
        disposables.add(syncSnapshot.flatMap(DiffSyncRepository::flattenMessages)
                .onErrorResumeNext(Observable.empty())
                .subscribe(messagesSubject::onNext));
        // Connects the shared source once all consumers are subscribed
        disposables.add(syncSnapshot.connect());
    }

    /**
     * Runs on an error that reaches start's pipeline, so the next connection event or start call
     * can begin a new run.
     */
    private void onSyncError(Throwable throwable) throws Exception {
        syncing.set(false);
        Timber.v(throwable);
    }

    /**
     * Also runs when toDiffResult produced no snapshot, because an empty stream still completes.
     */
    private void onSyncFinished() throws Exception {
        syncing.set(false);
        Timber.i("Diff sync finished");
    }

    private static ObservableSource<Profile> flattenContacts(SyncSnapshot it) throws Exception {
        return Observable.fromIterable(it.getContacts());
    }

    private ObservableSource<Profile> saveContact(Profile it) throws Exception {
        return userRepository.saveContact(it).toObservable();
    }

    private static ObservableSource<Conversation> flattenConversations(SyncSnapshot it) throws Exception {
        return Observable.fromIterable(it.getConversations());
    }

    private static ObservableSource<EncryptedMessage> flattenMessages(SyncSnapshot it) throws Exception {
        return Observable.fromIterable(it.getMessages());
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    /**
     * An error from the profile lookup or from any page ends collection without failing, and
     * toList keeps the pages already received, so a partial set is still merged and its timestamp
     * saved.
     */
    private Observable<SyncSnapshot> fetchDiff() {
        return userRepository.getCurrentProfile().toObservable()
                .flatMap(this::fetchContactDiff).onErrorResumeNext(Observable.empty())
                .toList()
                .flatMapObservable(this::toDiffResult)
                .flatMap(this::applyContactTimestamps);
    }

    private ObservableSource<ProfileSyncResponse> fetchContactDiff(Profile profile) throws Exception {
        // The pager receives the getDiff method reference rather than a response, together with
        // the profile's last diff sync instant converted to epoch seconds and a fixed true.
        return DiffSyncPager.fetchAllPages(api::getDiff, DateTimesKt.toEpochSecond(profile.getLastDiffSyncAt()), true);
    }


    /**
     * The snapshot is emitted only after the profile save succeeds, so a failed save keeps
     * consumers from seeing it; a null sync time passes the snapshot through without saving.
     */
    private ObservableSource<SyncSnapshot> applyContactTimestamps(SyncSnapshot snapshot) throws Exception {
        Double lastSyncTime = snapshot.getLastSyncTime();
        if (lastSyncTime == null) {
            return Observable.just(snapshot);
        }
        // The profile is fetched again here. The cast picks RxJava's Function because the file
        // also imports the annimon Function under the same simple name.
        return userRepository.getCurrentProfile().map(it -> applyTimestamp(lastSyncTime, it))
                .flatMap((io.reactivex.functions.Function<Profile, SingleSource<Profile>>) userRepository::saveProfile)
                .map(it -> keepResult(snapshot, it))
                .toObservable();
    }

    private static Profile applyTimestamp(Double lastSyncTime, Profile profile) throws Exception {
        // Mutates the passed profile in place before saveProfile stores it.
        profile.setLastDiffSyncAt(DateTimesKt.fromSeconds(lastSyncTime.doubleValue()));
        return profile;
    }

    /**
     * Nothing is emitted when there are no pages or when the first page lists no profiles, so such
     * a run saves no timestamp and its consumers receive nothing.
     */
    private Observable<SyncSnapshot> toDiffResult(List<ProfileSyncResponse> responses) {
        if (responses.isEmpty()) {
            return Observable.empty();
        }
        if (responses.get(0).profiles.isEmpty()) {
            return Observable.empty();
        }
        // Only the first page's generatedAt becomes the new sync time.
        Double lastSyncedAt = responses.get(0).metaData.generatedAt;
        // Keying by id collapses duplicates across pages: a later entry replaces an earlier one
        // but keeps its first position, so pages [A, B] then [B2, C] give [A, B2, C].
        Map<String, Profile> allContacts = new LinkedHashMap<>();
        Map<String, Profile> allProfiles = new LinkedHashMap<>();
        Map<String, Conversation> allConversations = new LinkedHashMap<>();
        Map<String, EncryptedMessage> allMessages = new LinkedHashMap<>();
        for (ProfileSyncResponse response : responses) {
            // Each page contributes only the data of its first profile entry.
            SyncData profileData = response.profiles.get(0).profileData;
            // Stream.ofNullable turns a null list into an empty stream, so a page missing a
            // section adds nothing for it.
            Stream.ofNullable(profileData.contacts)
                    .map((Function<SyncResponse, Profile>) DiffSyncRepository::toContactProfile)
                    .forEach(contact -> putContact(allContacts, contact));
            Stream.ofNullable(profileData.profiles)
                    .map((Function<SyncResponse, Profile>) DiffSyncRepository::toProfile)
                    .forEach(profile -> putProfile(allProfiles, profile));
            Stream.ofNullable(profileData.conversations)
                    .map((Function<ConversationSyncResponse, Conversation>) DiffSyncRepository::toConversation)
                    .forEach(conversation -> putConversation(allConversations, conversation));
            Stream.ofNullable(profileData.messages)
                    .map((Function<MessageSyncResponse, EncryptedMessage>) DiffSyncRepository::toMessage)
                    .forEach(message -> putMessage(allMessages, message));
        }
        return Observable.just(new SyncSnapshot(
                lastSyncedAt,
                Stream.of(allContacts.values()).toList(),
                Stream.of(allProfiles.values()).toList(),
                Stream.of(allConversations.values()).toList(),
                Stream.of(allMessages.values()).toList()
        ));
    }

    /**
     * Contacts and profiles map the same way; they differ only in which consumer handles them
     * later.
     */
    private static Profile toContactProfile(SyncResponse it) {
        return ProfileMapper.toProfile(it.params.profile);
    }

    private static void putContact(Map<String, Profile> map, Profile contact) {
        map.put(contact.getId(), contact);
    }

    private static Profile toProfile(SyncResponse it) {
        return ProfileMapper.toProfile(it.params.profile);
    }

    private static void putProfile(Map<String, Profile> map, Profile profile) {
        map.put(profile.getId(), profile);
    }

    private static Conversation toConversation(ConversationSyncResponse it) {
        return ConversationEntityMapper.fromDto(it.params.conversation);
    }

    private static void putConversation(Map<String, Conversation> map, Conversation conversation) {
        map.put(conversation.getId(), conversation);
    }

    private static EncryptedMessage toMessage(MessageSyncResponse it) {
        return MessageEntityMapper.toEncryptedMessage(it.params.message);
    }

    private static void putMessage(Map<String, EncryptedMessage> map, EncryptedMessage message) {
        // Messages are keyed by their header id.
        map.put(message.getHeader().getId(), message);
    }

    /**
     * Entries whose id equals the current profile's id are skipped. Each remaining entry gets its
     * stored flag from hasContact before it is written.
     */
    private Disposable observeSyncChanges(ConnectableObservable<SyncSnapshot> syncMessage) {
        // A failed profile lookup becomes a stream that never emits, so this branch does nothing
        // for that run instead of erroring.
        return userRepository.getCurrentProfile()
                .onErrorResumeNext(Single.never())
                .toObservable()
                .flatMap(it -> diffChangesFor(syncMessage, it))
                .flatMap(this::persistContact)
                .subscribe();
    }

    private ObservableSource<Profile> diffChangesFor(ConnectableObservable<SyncSnapshot> syncMessage, Profile profile) throws Exception {
        // Uses the same cast as applyContactTimestamps to pick RxJava's Function type.
        return syncMessage.flatMap((io.reactivex.functions.Function<SyncSnapshot, ObservableSource<Profile>>) DiffSyncRepository::flattenProfiles)
                .filter(it -> isDifferentContact(profile, it))
                .flatMap(this::updateContactProfile);
    }

    private static ObservableSource<Profile> flattenProfiles(SyncSnapshot it) throws Exception {
        return Observable.fromIterable(it.getProfiles());
    }

    private static boolean isDifferentContact(Profile profile, Profile it) throws Exception {
        return !it.getId().equals(profile.getId());
    }

    private ObservableSource<Profile> updateContactProfile(Profile it) throws Exception {
        // The contact flag comes from what hasContact reports for the id, not from the sync data.
        return userRepository.hasContact(it.getId())
                .map(flag -> withFlagSet(it, flag))
                .toObservable();
    }

    private static Profile withFlagSet(Profile it, Boolean flag) throws Exception {
        return it.toBuilder().setContact(flag.booleanValue()).build();
    }

    private ObservableSource persistContact(Profile it) throws Exception {
        // Routes by the flag set in withFlagSet: stored contacts go through saveContact and all
        // others through saveNonContact.
        return it.isContact() ? userRepository.saveContact(it).toObservable() : userRepository.saveNonContact(it).toObservable();
    }

    private void subscribeToEvents() {
        // Only ConnectedMessagingEvent passes, so each connection calls start, which returns early
        // while a run is still in progress.
        disposables.add(messagingRepository.connectionState()
                .filter((Predicate<MessagingConnectionEvent>) it -> it instanceof ConnectedMessagingEvent)
                .subscribe(this::onConnected)
        );
    }

    private void onConnected(MessagingConnectionEvent it) throws Exception {
        start();
    }

    /**
     * Discards the saved profile so the chain emits the original snapshot.
     */
    private static SyncSnapshot keepResult(SyncSnapshot snapshot, Profile profile) throws Exception {
        return snapshot;
    }
}
