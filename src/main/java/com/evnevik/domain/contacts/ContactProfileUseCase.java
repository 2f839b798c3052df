/*
 * Loads one contact profile by id from the contact-list repository, saves it back through the same
 * repository, emits it once the save has completed, and then asks the status cache to refresh.
 * buildObservable wraps the id in a one-item Observable so that the single lookup, the completable
 * save and the refresh side effect run as one chain. Order matters: subscribers get the profile
 * only after saveContact completes, and doOnNext runs the refresh before passing the profile
 * downstream. A lookup or save error ends the stream before any refresh runs.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ContactProfileUseCase extends UseCase<String, Profile> {

    private final ContactListRepository contactListRepository;
    /**
     * Used here only to trigger refreshStatus after a profile has been saved.
     */
    private final ContactStatusCache contactRepository;

    public ContactProfileUseCase(
        SchedulerProvider schedulerProvider,
        ContactListRepository contactListRepository,
        ContactStatusCache contactRepository) {
        super(schedulerProvider);
        this.contactListRepository = contactListRepository;
        this.contactRepository = contactRepository;
    }

    @Override
    protected Observable<Profile> buildObservable(final String profileId) {
        // just emits the id exactly once, so each subscription makes one getContact call and at
        // most one profile flows on.
        return Observable.just(profileId)
                .flatMapSingle(new Function<String, SingleSource<Profile>>() {
                    @Override
                    public SingleSource<Profile> apply(String profileId) {
                        return contactListRepository.getContact(profileId);
                    }
                })
                .flatMap(new Function<Profile, ObservableSource<Profile>>() {
                    @Override
                    public ObservableSource<Profile> apply(Profile profile) throws Exception {
                        return saveAndEmitProfile(profile);
                    }
                })
                .doOnNext(new Consumer<Profile>() {
                    @Override
                    public void accept(Profile profile) throws Exception {
                        refreshContactStatus(profile);
                    }
                });
    }

    /**
     * andThen holds back the profile until the save Completable completes; if the save fails, the
     * error is emitted and the profile never is.
     */
    private final ObservableSource<Profile> saveAndEmitProfile(Profile profile) throws Exception {
        return contactListRepository.saveContact(profile).andThen(Observable.just(profile));
    }

    /**
     * Runs once per emitted profile, after its save has completed; an exception thrown here turns
     * into an error on the stream.
     */
    private final void refreshContactStatus(Profile profile) throws Exception {
        contactRepository.refreshStatus();
    }
}
