/*
 * Use case that unmutes a profile, clears its muted-until value once the repository call
 * completes, then deletes the profile through the profile repository and emits it.
 */
package com.evnevik.domain.messages.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class MarkReadUseCase extends UseCase<Profile,Profile> {

    private final MessageRepository messageRepository;
    private final ProfileRepository profileRepository;

    public MarkReadUseCase(SchedulerProvider schedulerProvider,
                           MessageRepository messageRepository,
                           ProfileRepository profileRepository) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.profileRepository = profileRepository;
    }

    @Override
    protected Observable<Profile> buildObservable(Profile profile) {

        // clearMutedUntil runs only after unmuteProfile completes; on error the profile is left as
        // it was and deleteProfile is never called.
        return messageRepository.unmuteProfile(profile)
                .doOnComplete(profile::clearMutedUntil)
                .andThen(Observable.just(profile))
                .flatMap(updated -> deleteAndEmit(profile, updated));

    }

    /**
     * profile and updated are the same object, since Observable.just(profile) feeds the flatMap;
     * it is deleted first and emitted after deletion completes.
     */
    private ObservableSource<Profile> deleteAndEmit(Profile profile, Profile updated) throws Exception {

        return profileRepository.deleteProfile(profile).andThen(Observable.just(updated));
    }

}
