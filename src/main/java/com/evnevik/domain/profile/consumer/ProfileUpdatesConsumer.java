/*
 * Applies contact profile changes to locally stored profiles and republishes the saved results.
 * After start, each profile update from the contact list triggers a lookup of the stored profile
 * by id. The update's name, avatar and phone number are merged into it, and the result is saved
 * through one of three paths chosen by id and contact flag. Saved profiles go out through a hot
 * processor that keeps no history. stop ends the subscription permanently, because the disposed
 * composite rejects later additions.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.ConversationEventObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import java.util.Objects;
import timber.log.Timber;

public class ProfileUpdatesConsumer implements ConversationEventObserver<Profile> {
    private final ContactListRepository contactListRepository;
    private final ProfileDataStore profileRepository;
    private final ProfileRepository ownerProfileRepository;
    /**
     * Id of the profile routed to the owner repository instead of the profile store when it is
     * saved.
     */
    private final String visibleProfileId;
    private final CompositeDisposable disposables;
    /**
     * Hot, with no replay and no scheduler, so subscribers get items on whatever thread delivers
     * the save result.
     */
    private final PublishProcessor<Profile> incomingProfileUpdates;

    @Override
    public void start() {
        // Already subscribed
        if (disposables.size() > 0) {
            return;
        }
        disposables.add(subscribeProfileUpdates());
    }

    public Flowable<Profile> profileUpdates() {
        // Returns the processor itself, so every caller shares one stream of saved profiles.
        return incomingProfileUpdates;
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    private Disposable subscribeProfileUpdates() {
        // Updates are handled concurrently, so saves and emissions can come out of arrival order.
        // A failed lookup or save is logged and skips that update; an error from the update source
        // is logged and ends this subscription.
        return contactListRepository.observeContactUpdates()
                .flatMap(new Function<Profile, Flowable<Profile>>() {
                    @Override
                    public Flowable<Profile> apply(Profile it) {
                        // Wrapping each update's chain on its own keeps a single failed lookup or
                        // save from ending the outer stream.
                        return refreshProfile(it).onErrorResumeNext(new Function<Throwable, Flowable<Profile>>() {
                            @Override
                            public Flowable<Profile> apply(Throwable throwable) {
                                Timber.e(throwable, "Error while updating profile");
                                return Flowable.empty();
                            }
                        });
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Flowable<Profile>>() {
                    @Override
                    public Flowable<Profile> apply(Throwable throwable) {
                        Timber.e(throwable, "Error while updating profile");
                        return Flowable.empty();
                    }
                })
                .subscribe(new Consumer<Profile>() {
                    @Override
                    public void accept(Profile profile) {
                        incomingProfileUpdates.onNext(profile);
                    }
                });
    }

    private Flowable<Profile> refreshProfile(final Profile profile) {
        // Relies on the stored copy for every field except the three copied from the update. For
        // example, an update with a new avatar but a stored status keeps that status unchanged.
        return profileRepository.getProfileById(profile.getId())
                .map(new Function<Profile, Profile>() {
                    @Override
                    public Profile apply(Profile localProfile) {
                        // The stored profile takes name, avatar and phone number from the update
                        return localProfile.toBuilder()
                                .setName(profile.getName())
                                .setAvatarUrl(profile.getAvatarUrl())
                                .setPhoneNumber(profile.getPhoneNumber())
                                .build();
                    }
                })
                .flatMap(new Function<Profile, Single<Profile>>() {
                    @Override
                    public Single<Profile> apply(Profile it) {
                        return saveProfile(it);
                    }
                })
                .toFlowable();
    }

    private Single<Profile> saveProfile(Profile profile) {
        Single<Profile> result;
        // The visible profile is stored through the owner profile repository, whose deleteProfile
        // stores it locally as the current profile
        if (Objects.equals(profile.getId(), visibleProfileId)) {
            // The visible id is checked first, so the visible profile takes this path even when it
            // is marked as a contact. Objects.equals also matches when both ids are null. The
            // saved profile emitted is the input instance, not a value returned from storage.
            result = ownerProfileRepository.deleteProfile(profile).andThen(Single.just(profile));
        } else if (profile.isContact()) {
            result = profileRepository.saveContact(profile);
        } else {
            result = profileRepository.saveProfile(profile);
        }
        return result;
    }

    /**
     * Each instance gets its own subscription set and processor, so start, stop and the profile
     * stream are independent per consumer.
     */
    public ProfileUpdatesConsumer(ContactListRepository contactListRepository, ProfileDataStore profileRepository, ProfileRepository ownerProfileRepository, String visibleProfileId) {
        this.contactListRepository = contactListRepository;
        this.profileRepository = profileRepository;
        this.ownerProfileRepository = ownerProfileRepository;
        this.visibleProfileId = visibleProfileId;
        this.disposables = new CompositeDisposable();
        this.incomingProfileUpdates = PublishProcessor.create();
    }
}
