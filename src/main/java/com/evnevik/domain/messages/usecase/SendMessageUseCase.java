/*
 * Use case that mutes a profile for a snooze duration, then deletes that profile through the
 * profile repository and emits it once the deletion completes. Params carries the profile and the
 * SnoozeDuration, whose getMinutes value is passed to muteProfile.
 */
package com.evnevik.domain.messages.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.notifications.model.SnoozeDuration;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class SendMessageUseCase extends UseCase<SendMessageUseCase.Params, Profile> {

    private final MessageRepository messageRepository;
    private final ProfileRepository profileRepository;

    public SendMessageUseCase(SchedulerProvider schedulerProvider,
                              MessageRepository messageRepository,
                              ProfileRepository profileRepository) {
        super(schedulerProvider);
        this.messageRepository = messageRepository;
        this.profileRepository = profileRepository;
    }

    @Override
    protected Observable<Profile> buildObservable(Params params) {

        // The profile produced by muteProfile, not the one in params, is the profile handed to
        // deleteProfileAndEmit.
        return messageRepository
                .muteProfile(params.profile, params.duration.getMinutes())
                .flatMap(profile -> deleteProfileAndEmit(profile))
                .toObservable();
    }

    /**
     * andThen holds the emission until deleteProfile completes; if the deletion fails, the stream
     * errors and no profile is emitted.
     */
    private SingleSource<Profile> deleteProfileAndEmit(Profile profile) throws Exception {
        return profileRepository
                        .deleteProfile(profile)
                        .andThen(Single.just(profile));
    }

    /**
     * Its fields are private but readable in buildObservable because both sit in the same
     * top-level class; no getters exist, so only that class reads them.
     */
    public static class Params {

        private final Profile profile;
        private final SnoozeDuration duration;

        public Params(Profile profile, SnoozeDuration duration) {
            this.profile = profile;
            this.duration = duration;
        }
    }

}
