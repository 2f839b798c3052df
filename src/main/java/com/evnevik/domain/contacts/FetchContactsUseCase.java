/*
 * Loads the locally stored contact list and, when asked, also fetches the remote list, saves every
 * remote contact locally, passes local contacts whose handle is missing remotely to updateContact,
 * and refreshes the contact status cache. buildObservable picks the path from the request's mode.
 * localThenRemote chains one remote merge to each local emission. mergeRemoteContacts zips a store
 * branch and an unlinked branch that run side by side, and emits the remote list once both finish.
 * Failures on the remote side are logged and turned into an empty list or an early end, so they do
 * not reach the subscriber.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Stream;
import kotlin.Unit;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.Collections;
import java.util.List;
import timber.log.Timber;

/**
 * Class providing contacts as a result
 */
public class FetchContactsUseCase extends UseCase<FetchContactsUseCase.FetchRequest, List<Profile>> {

    /**
     * Supplies both the local list (getUnsavedContacts) and the remote list (getContacts), and
     * receives the saveContact and updateContact calls.
     */
    private final ContactListRepository contactListRepository;
    /**
     * Used only for refreshStatus, after every remote contact has been saved without error.
     */
    private final ContactStatusCache phoneContactBookRepository;

    public FetchContactsUseCase(SchedulerProvider schedulerProvider,
                                ContactListRepository contactListRepository,
                                ContactStatusCache phoneContactBookRepository) {
        super(schedulerProvider);
        this.contactListRepository = contactListRepository;
        this.phoneContactBookRepository = phoneContactBookRepository;
    }

    /**
     * @param fetchMode if {@link FetchMode#LOCAL_ONLY} method will fetch only local contacts.
     *                  If {@link FetchMode#FIRST_LOCAL_THEN_REMOTE} method will first observe
     *                  local contacts and then remote contact list. The list of contacts is subscribed to {@link ContactListRepository#getUnsavedContacts()}.
     */
    @Override
    protected Observable<List<Profile>> buildObservable(FetchRequest fetchMode) {
        Timber.i("Fetching contact list...");
        // Built on every call but only runs when the returned observable is subscribed; in
        // FIRST_LOCAL_THEN_REMOTE each list it emits starts its own remote pass.
        Observable<List<Profile>> localOnly = contactListRepository.getUnsavedContacts().toObservable();
        // A null mode makes the enum switch throw NullPointerException before any case runs; the
        // default branch is reached only by a mode that has no case here.
        switch (fetchMode.getFetchMode()) {
            case LOCAL_ONLY:
                return localOnly;
            case FIRST_LOCAL_THEN_REMOTE:
                return localThenRemote(localOnly);
            default:
                throw new IllegalArgumentException("Invalid fetchMode " + fetchMode.fetchMode);
        }
    }

    private Observable<List<Profile>> localThenRemote(Observable<List<Profile>> localObservable) {
        // Created once but subscribed again for each local emission, so every local list triggers
        // a separate remote fetch, store and unlink pass.
        Observable<List<Profile>> remoteObservable = contactListRepository.getContacts().toObservable();
        // flatMap lets remote passes for successive local emissions overlap. logFetchFinished logs
        // each list that reaches the subscriber, including the local one.
        return localObservable
                .flatMap(localContacts -> handleLocalContacts(remoteObservable, localContacts))
                .doOnNext(FetchContactsUseCase::logFetchFinished);
    }

    private ObservableSource<List<Profile>> handleLocalContacts(
            Observable<List<Profile>> remoteObservable,
            List<Profile> localContacts) throws Exception {
        // With no local contacts the subscriber sees only the merged remote result, or a single
        // empty list if the remote side fails. Example: local [] and remote failing emits [].
        if (localContacts.isEmpty()) {
            return mergeRemoteContacts(localContacts, remoteObservable)
                    .onErrorResumeNext(Observable.just(Collections.emptyList()));
        } else {
            // With local contacts these are emitted first and the remote result follows; a remote
            // failure just ends the stream after the local list. Example: local [a, b] and remote
            // [a, c] emits [a, b], then [a, c].
            return Observable.concat(
                    Observable.just(localContacts),
                    mergeRemoteContacts(localContacts, remoteObservable)
                            .onErrorResumeNext(Observable.empty())
            );
        }
    }

    private static void logFetchFinished(List<Profile> profiles) throws Exception {
        Timber.i("Fetching contacts finished, count: %d", profiles.size());
    }

    /**
     * Errors are logged here and passed on, so the onErrorResumeNext in handleLocalContacts
     * decides what the subscriber sees.
     */
    private Observable<List<Profile>> mergeRemoteContacts(List<Profile> local,
                                                          Observable<List<Profile>> remoteObservable) {
        return remoteObservable
                .flatMap(remoteContacts -> storeAndDeleteUnlinked(local, remoteContacts))
                .doOnNext(FetchContactsUseCase::logContactCount)
                .doOnError(FetchContactsUseCase::logFetchError);
    }

    private ObservableSource<List<Profile>> storeAndDeleteUnlinked(
            List<Profile> localContacts,
            List<Profile> remoteContacts) throws Exception {
        // zip fires once both branches have emitted their single Unit, and fails if either branch
        // fails. Each branch emits exactly one Unit even for empty lists, because toList always
        // yields a list.
        return Observable.zip(
                storeRemoteContacts(remoteContacts),
                deleteUnlinkedContacts(localContacts, remoteContacts),
                (storeResult, deleteResult) -> selectLocal(remoteContacts, storeResult, deleteResult));
    }

    /**
     * Ignores both Units and returns its first argument, which storeAndDeleteUnlinked fills with
     * the remote list, so the merge emits the remote contacts.
     */
    private static List<Profile> selectLocal(List local, Unit storeResult, Unit deleteResult) throws Exception {
        return local;
    }

    private static void logContactCount(List<Profile> remoteContacts) throws Exception {
        Timber.v("Number of contacts after fetch: %d", remoteContacts.size());
    }

    private static void logFetchError(Throwable throwable) throws Exception {
        Timber.v(throwable, "Cannot fetch contacts");
    }

    private Observable<Unit> storeRemoteContacts(List<Profile> remoteContacts) {
        // flatMap starts the saves without waiting for each other, so they may run concurrently.
        // toList waits for all of them, and map collapses the result to one Unit. refreshStatus
        // runs only when this finishes without error.
        return Observable.just(remoteContacts)
                .flatMapIterable(FetchContactsUseCase::toIterable)
                .doOnNext(FetchContactsUseCase::logStoredContact)
                .flatMap(this::storeContact)
                .toList()
                .toObservable()
                .map(list -> completeStore(list))
                .doOnComplete(phoneContactBookRepository::refreshStatus);
    }

    private static Iterable<Profile> toIterable(List<Profile> remoteContacts) throws Exception {
        return remoteContacts;
    }

    private static void logStoredContact(Profile contact) throws Exception {
        Timber.w("Remote contact will be stored locally: %s", contact);
    }

    private ObservableSource<Unit> storeContact(Profile contact) throws Exception {
        return contactListRepository
                .saveContact(contact)
                .andThen(Observable.just(Unit.INSTANCE));
    }

    private static Unit completeStore(List list) throws Exception {
        return Unit.INSTANCE;
    }

    private Observable<Unit> deleteUnlinkedContacts(List<Profile> localContacts, List<Profile> remoteContacts) {
        // Keeps the local contacts whose handle is absent from the remote list and passes each one
        // to updateContact. When none qualify, toList emits an empty list and the branch still
        // emits its Unit.
        return Observable.just(localContacts)
                .flatMapIterable(FetchContactsUseCase::asIterable)
                .filter(contact -> isUnlinked(remoteContacts, contact))
                .doOnNext(FetchContactsUseCase::logDeletedContact)
                .flatMap(this::deleteContact)
                .toList()
                .toObservable()
                .map(FetchContactsUseCase::completeDelete);
    }

    private static Iterable<Profile> asIterable(List<Profile> localContacts) throws Exception {
        return localContacts;
    }

    private static boolean isUnlinked(List<Profile> remoteContacts, Profile it) throws Exception {
        // Rebuilds the list of remote handles for every local contact and compares with
        // List.contains, which uses equals. Example: remote handles [a, c] make local b unlinked
        // and local a linked.
        return !Stream.of(remoteContacts)
                .map(Profile::getHandle)
                .toList()
                .contains(it.getHandle());
    }

    private static void logDeletedContact(Profile contact) throws Exception {
        Timber.w("Local contact will be deleted, probably was unlinked on other device: %s", contact);
    }

    private ObservableSource<Unit> deleteContact(Profile contact) throws Exception {
        // Uses the same Unit conversion as storeContact, here after updateContact finishes.
        return contactListRepository
                .updateContact(contact)
                .andThen(Observable.just(Unit.INSTANCE));
    }

    private static Unit completeDelete(List profiles) throws Exception {
        return Unit.INSTANCE;
    }

    /**
     * Carries the mode that buildObservable switches on; the mode is set only in the constructor.
     */
    public static class FetchRequest {

        private FetchMode fetchMode;

        public FetchRequest(FetchMode fetchMode) {
            this.fetchMode = fetchMode;
        }

        public FetchMode getFetchMode() {
            return fetchMode;
        }
    }

    /**
     * Provides supported fetch modes
     */
    public enum FetchMode {
        LOCAL_ONLY,
        FIRST_LOCAL_THEN_REMOTE
    }
}
