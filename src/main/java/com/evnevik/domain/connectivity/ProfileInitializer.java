/*
 * Drives per-profile startup and follow-up sync as RxJava Completables built over the account
 * repository. Each public method reads profiles from AccountRepository, either all accounts or the
 * active one. It then resolves each profile's dependency bundle through ProfileComponentProvider
 * and acts on it: initializeProfile fetches the account and starts background work, message
 * flushing and optionally connection monitoring, while the other paths upload InitKey bundles or
 * push tokens, re-save contacts or sync conversations. Apart from the push-token null check in
 * uploadPushTokensFor, nothing runs until the returned Completable is subscribed. All fields are
 * final and set once in the constructor.
 */
package com.evnevik.domain.connectivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.data.notifications.Identifiable;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.sync.Task;
import com.evnevik.profile.component.ProfileComponentProvider;

import java.util.List;
import com.j.core.report.CrashReporter;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import timber.log.Timber;
import kotlin.Unit;

/**
 * Initializes the stored profiles and uploads their keys and push tokens.
 */
public class ProfileInitializer {

    /**
     * Message passed to CrashReporter when the constructor receives a null Task.
     */
    private static final String SYNC_TASK_NULL = "BackgroundSyncHelper is NULL";

    private final AccountRepository profileRepository;

    private final ProfileComponentProvider profileComponentProvider;

    /**
     * Supplies the push token through getId(); a null id makes uploadPushTokens complete without
     * uploading anything.
     */
    private final Identifiable pushTokenProvider;

    /**
     * Source of logged-in users; uploadPushTokens maps each of them back to the account entries
     * with the same profile id.
     */
    private final ProfileListSource profileStore;

    public ProfileInitializer(AccountRepository profileRepository,
                              ProfileComponentProvider profileComponentProvider,
                              Identifiable pushTokenProvider,
                              ProfileListSource profileStore, Task task) {
        this.profileRepository = profileRepository;
        this.profileComponentProvider = profileComponentProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.profileStore = profileStore;

        // The Task is not stored in any field, so this null check is its only use; report gets
        // true as its first argument only when task is null.
        CrashReporter.report(task == null, SYNC_TASK_NULL);

        Timber.d("Created ProfileInitializer");
    }

    /**
     * Initializes the first active profile only; it is the sole path that passes monitorConnection true,
     * so the connection is monitored only here.
     */
    public Completable initialize() {
        // Each emitted account is initialized with monitoring on; firstOrError takes the first
        // result and fails the Completable with NoSuchElementException if the source completes
        // without one, and an error from initializeProfile also reaches the caller.
        return profileRepository.getActiveAccount()
                .toObservable()
                .flatMapSingle(this::activateProfile)
                .firstOrError()
                .ignoreElement();
    }

    private SingleSource activateProfile(ProfileMetaData metaData) throws Exception {
        return initializeProfile(metaData, true);
    }

    /**
     * Initializes every profile that is not active, without connection monitoring; the active profile is left
     * to initialize().
     */
    public Completable initializeInactiveProfiles() {
        // The filter keeps entries whose hasSecurityKey() is false; flatMapSingle lets their
        // initializations overlap, toList waits for all of them, and the first failure fails the
        // whole Completable.
        return profileRepository.getAccounts()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .filter(ProfileInitializer::isNotActive)
                .doOnNext(ProfileInitializer::logLoadedProfile)
                .flatMapSingle(this::initializeInactiveProfile)
                .toList()
                .ignoreElement();
    }

    /**
     * Keeps an entry when hasSecurityKey() is false; initializeInactiveProfiles uses this as its
     * test for a non-active profile.
     */
    private static boolean isNotActive(ProfileMetaData metaData) throws Exception {
        return !metaData.hasSecurityKey();
    }

    private static void logLoadedProfile(ProfileMetaData metaData) throws Exception {
        Timber.d("Loaded profile - %s", metaData.getProfileId());
    }

    private SingleSource initializeInactiveProfile(ProfileMetaData metaData) throws Exception {
        return initializeProfile(metaData, false);
    }

    /**
     * Initializes the profile whose id equals profileId, without connection monitoring, whether active or not.
     * With no match nothing is initialized; entries sharing the id are each initialized.
     */
    public Completable initializeProfileById(final String profileId) {
        return profileRepository.getAccounts()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .filter(metaData -> matchesProfileId(profileId, metaData))
                .doOnNext(ProfileInitializer::logLoadedProfileById)
                .flatMapSingle(this::initializeNamedProfile)
                .toList()
                .ignoreElement();
    }

    /**
     * Calls equals on the stored id, so a null profileId argument matches no entry.
     */
    private static boolean matchesProfileId(String profileId, ProfileMetaData metaData) throws Exception {
        return metaData.getProfileId().equals(profileId);
    }

    private static void logLoadedProfileById(ProfileMetaData metaData) throws Exception {
        Timber.d("Loaded profile - %s", metaData.getProfileId());
    }

    private SingleSource initializeNamedProfile(ProfileMetaData metaData) throws Exception {
        return initializeProfile(metaData, false);
    }

    /**
     * Creates profile components for each entry without a security key and waits for each one's
     * profile list; a failing entry is logged and removed instead of failing the batch, so the
     * Completable errors only if reading the accounts or a removal fails.
     */
    public Completable initializeAllProfiles() {
        return profileRepository.getAccounts()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .filter(ProfileInitializer::isNotLocked)
                .flatMap(this::obtainPersistenceDependencies)
                .toList()
                .ignoreElement();
    }

    /**
     * Same test as isNotActive: keeps profiles without a security key (hasSecurityKey() false).
     */
    private static boolean isNotLocked(ProfileMetaData metaData) throws Exception {
        return !metaData.hasSecurityKey();
    }

    /**
     * initializeProfile(metaData) yields a ConnectivityHolder whose data store's profile list is
     * awaited; onErrorResumeNext covers both steps, so an error in either switches to the recovery
     * stream.
     */
    private ObservableSource obtainPersistenceDependencies(final ProfileMetaData metaData) throws Exception {
        return profileComponentProvider.initializeProfile(metaData).toObservable()
                .flatMap(ProfileInitializer::awaitPersistenceReady)
                .onErrorResumeNext((Throwable error) -> onPersistenceDependenciesError(metaData, error));
    }

    /**
     * The profile list items flow downstream but initializeAllProfiles drops them through
     * toList().ignoreElement(); only completion or error matters.
     */
    private static ObservableSource<LoggedInUser> awaitPersistenceReady(ConnectivityHolder manager) throws Exception {
        return manager.getProfileDataStore().getProfileList().toObservable();
    }

    /**
     * Recovery for a failed profile: logs the error and replaces that profile's stream with
     * removeAccount for its id.
     */
    private ObservableSource onPersistenceDependenciesError(ProfileMetaData metaData, Throwable error) throws Exception {
        Timber.e(error, "Cannot obtainPersistenceDependencies for profile id: %s", metaData.getProfileId());
        return profileRepository.removeAccount(metaData.getProfileId()).toObservable();
    }

    /**
     * Same shape as initializeAllProfiles but limited to entries whose id equals profileId, with
     * clearableSecret passed to initializeProfile and no security-key filter; a failure
     * reactivates the account instead of removing it.
     */
    public Completable initializeProfileIdWithKeys(final String profileId, final ClearableSecret clearableSecret) {
        return profileRepository.getAccounts()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .filter(profileMetaData -> matchesProfileIdFilter(profileId, profileMetaData))
                .flatMap(metaData -> initializeProfileWithKeys(clearableSecret, metaData))
                .toList()
                .ignoreElement();
    }

    private static boolean matchesProfileIdFilter(String profileId, ProfileMetaData profileMetaData) throws Exception {
        return profileMetaData.getProfileId().equals(profileId);
    }

    private ObservableSource initializeProfileWithKeys(ClearableSecret clearableSecret, final ProfileMetaData metaData) throws Exception {
        return profileComponentProvider.initializeProfile(metaData, clearableSecret).toObservable()
                .flatMap(ProfileInitializer::awaitDependencies)
                .onErrorResumeNext((Throwable error) -> onProfileInitError(metaData, error));
    }

    private static ObservableSource<LoggedInUser> awaitDependencies(ConnectivityHolder manager) throws Exception {
        return manager.getProfileDataStore().getProfileList().toObservable();
    }

    private ObservableSource onProfileInitError(ProfileMetaData metaData, Throwable error) throws Exception {
        Timber.e(error, "Cannot obtainPersistenceDependencies for profile id: %s", metaData.getProfileId());
        // Completable.fromAction defers activateAccount until the fallback is subscribed, which
        // happens only after an error; toObservable of a Completable emits no items.
        return Completable.fromAction(() -> profileRepository.activateAccount(metaData.getProfileId())).toObservable();
    }

    /**
     * Uploads the InitKey bundle for the active profile; upload errors are logged and ignored.
     */
    public Completable uploadInitKeyBundles() {
        // Only failures from getProfileList or the upload are swallowed inside
        // uploadInitKeyBundle; an error resolving the active account or its init dependencies
        // still fails this Completable.
        return profileRepository.getActiveAccount()
                .flatMap(profileComponentProvider::getInitDependencies)
                .flatMap(ProfileInitializer::uploadInitKeyBundle).ignoreElement();
    }

    /**
     * Returns a SingleSource so it fits flatMap on the active-account chain; onErrorComplete turns
     * a logged upload error into normal completion, and andThen then emits Unit.INSTANCE.
     */
    private static SingleSource uploadInitKeyBundle(final ConnectivityDependencies manager) throws Exception {
        return manager.getProfileDataStore()
                .getProfileList()
                .flatMapCompletable(loggedInUser -> uploadKey(manager, loggedInUser))
                .doOnError(ProfileInitializer::logInitKeyUploadError).onErrorComplete()
                .andThen(Single.just(Unit.INSTANCE));
    }

    private static CompletableSource uploadKey(ConnectivityDependencies manager, LoggedInUser loggedInUser) throws Exception {
        return manager.getInitKeyBundleRepository().uploadBundle(loggedInUser);
    }

    private static void logInitKeyUploadError(Throwable error) throws Exception {
        Timber.e(error, "Cannot upload InitKey bundle");
    }

    /**
     * Each LoggedInUser from profileStore is matched to account entries with the same profile id,
     * and those entries go to uploadPushTokensFor; a user with no matching account contributes
     * nothing.
     */
    public Completable uploadPushTokens() {
        return uploadPushTokensFor(profileStore.getProfiles()
                .flatMapObservable(Observable::fromIterable)
                .flatMap(this::loadProfilesForUser));
    }

    /**
     * Re-reads all accounts for each user, so with U users and A accounts the filter runs U × A
     * times, and an entry matching several users is emitted once per user.
     */
    private ObservableSource loadProfilesForUser(final LoggedInUser loggedInUser) throws Exception {
        return profileRepository.getAccounts().flatMapObservable(Observable::fromIterable).filter(profile -> isProfileOfUser(loggedInUser, profile));
    }

    private static boolean isProfileOfUser(LoggedInUser loggedInUser, ProfileMetaData profile) throws Exception {
        return profile.getProfileId().equals(loggedInUser.getProfile().getId());
    }

    /**
     * Re-saves every contact of the active profile through saveContact; saves are merged by
     * flatMap so they may overlap, the first failing save fails the Completable, and an empty
     * contact list completes at once.
     */
    public Completable syncContacts() {
        return profileRepository.getActiveAccount()
                .flatMap(profileComponentProvider::getInitDependencies)
                .map(ConnectivityDependencies::getContactListRepository)
                .flatMapCompletable(ProfileInitializer::resaveContacts);
    }

    private static CompletableSource resaveContacts(ContactListRepository contactListRepository) throws Exception {
        return contactListRepository.getContacts()
                .toObservable()
                .flatMapIterable(ProfileInitializer::asIterable)
                .flatMap(profile -> resaveContact(contactListRepository, profile))
                .toList()
                .ignoreElement();
    }

    /**
     * Turns saveContact's completion into one Unit item so the observable flatMap can merge it;
     * toList().ignoreElement() later drops the items.
     */
    private static ObservableSource resaveContact(ContactListRepository contactListRepository, Profile profile) throws Exception {
        return contactListRepository.saveContact(profile).andThen(Observable.just(Unit.INSTANCE));
    }

    /**
     * Resolves the active profile's ConversationRepository and completes when its
     * syncConversations completes.
     */
    public Completable syncConversations() {
        return profileRepository.getActiveAccount()
                .flatMap(profileComponentProvider::getInitDependencies)
                .map(ConnectivityDependencies::getConversationRepository)
                .flatMapCompletable(ConversationRepository::syncConversations);
    }

    private Completable uploadPushTokensFor(Observable<ProfileMetaData> profiles) {
        // This check runs when uploadPushTokens is called, not when the result is subscribed;
        // ProfileInitRunner builds its whole chain up front, so there the token is checked before
        // initialize() has run.
        if (pushTokenProvider.getId() == null) {
            Timber.i("Push token is null, cannot upload token");
            return Completable.complete();
        }
        // Anonymous profiles are skipped; the remaining uploads are merged by flatMapCompletable,
        // so one failed upload fails the whole Completable.
        return profiles.filter(ProfileInitializer::needsPushTokenUpload).flatMapCompletable(this::uploadPushToken);
    }

    private static boolean needsPushTokenUpload(ProfileMetaData profileMetaData) throws Exception {
        return !profileMetaData.getAnonymousProfile();
    }

    private CompletableSource uploadPushToken(final ProfileMetaData metaData) throws Exception {
        return profileComponentProvider.getInitDependencies(metaData).map(ConnectivityDependencies::getNotificationSource).flatMapCompletable(notificationSource -> updatePushToken(metaData, notificationSource));
    }

    /**
     * getId() is read again here, when the upload for this profile is built, not reused from the
     * earlier null check.
     */
    private CompletableSource updatePushToken(final ProfileMetaData metaData, MessageRepository notificationSource) throws Exception {
        return notificationSource.uploadPushToken(pushTokenProvider.getId()).doOnComplete(() -> logPushTokenUpdated(metaData));
    }

    private static void logPushTokenUpdated(ProfileMetaData metaData) throws Exception {
        Timber.i("Updated push token for %s", metaData.getProfileId());
    }

    /**
     * Shared by every initialize path. The steps are chained in this order: account fetch,
     * background items, unsent-message flush, then connection monitoring only when monitorConnection is true.
     */
    private Single<Unit> initializeProfile(ProfileMetaData metaData,
                                               boolean monitorConnection) {
        // If getInitDependencies or fetchAccount fails, no doOnSuccess step runs and the error
        // reaches the caller; an exception thrown inside a doOnSuccess step also turns the Single
        // into an error.
        return profileComponentProvider.getInitDependencies(metaData)
                .flatMap(this::fetchAccount)
                .doOnSuccess(this::startBackgroundItems)
                .doOnSuccess(this::flushUnsentMessages)
                .doOnSuccess(dependencies -> startConnectionMonitoringIf(monitorConnection, dependencies))
                .map(ProfileInitializer::asUnit);
    }

    private void startConnectionMonitoringIf(boolean monitorConnection,
                                  ConnectivityDependencies dependencies) throws Exception {
        if (monitorConnection) {
            startConnectionMonitoring(dependencies);
        }
    }

    /**
     * Drops the dependencies so every initialize path exposes only completion, as Single<Unit>.
     */
    private static Unit asUnit(ConnectivityDependencies dependencies) throws Exception {
        return Unit.INSTANCE;
    }

    private void flushUnsentMessages(ConnectivityDependencies dependencies) {
        dependencies.getMessageSender().flushUnsentMessages();
    }

    private void startBackgroundItems(ConnectivityDependencies dependencies) {
        dependencies.getBackgroundItemRunner().startAll();
    }

    private void startConnectionMonitoring(ConnectivityDependencies dependencies) {
        dependencies.getConnectionStatusMonitor().startMonitoring();
    }

    /**
     * Waits for the account Completable to finish, then emits the same dependencies, so the later
     * steps run only after a successful fetch.
     */
    private Single<ConnectivityDependencies> fetchAccount(ConnectivityDependencies dependencies) {
        return dependencies.getAccountRepository().fetch().toSingleDefault(dependencies);
    }

    /**
     * Identity adapter that lets flatMapIterable treat the contact List as its Iterable.
     */
    private static <T> Iterable<T> asIterable(List<T> list) throws Exception {
        return list;
    }
}
