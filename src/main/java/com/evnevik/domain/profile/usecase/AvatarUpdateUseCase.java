/*
 * Updates the avatar, the persona name, or both, as one RxJava stream built by buildObservable
 * from an UpdateParams. Each input is checked on its own: AvatarUploader.isValidUri for the URI
 * and StringsKt.isNullOrBlank for the name. One uploader or repository call is then chosen, and
 * the stream ends with a single Unit emission. When both inputs are usable, the image is uploaded
 * first, and the id it yields goes with the name into ProfileRepository.updateProfile.
 */
package com.evnevik.domain.profile.usecase;

import android.net.Uri;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.StringsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import timber.log.Timber;
import kotlin.Unit;

public class AvatarUpdateUseCase extends UseCase<AvatarUpdateUseCase.UpdateParams, Unit> {
    private final AvatarUploader avatarUploader;
    private final ProfileRepository profileRepository;

    /**
     * buildObservable reads these private fields directly, which Java allows for a nested class.
     * Either may be null; a null URI, or a null or blank name, just turns its branch off.
     */
    public static class UpdateParams {
        private Uri avatarUri;
        private String personaName;

        public UpdateParams(Uri avatarUri, String personaName) {
            this.avatarUri = avatarUri;
            this.personaName = personaName;
        }
    }

    public AvatarUpdateUseCase(SchedulerProvider schedulerProvider, AvatarUploader avatarUploader, ProfileRepository profileRepository) {
        super(schedulerProvider);
        this.avatarUploader = avatarUploader;
        this.profileRepository = profileRepository;
    }

    /**
     * Picks one path depending on which inputs are usable. With neither input usable, it completes
     * at once but still emits Unit.INSTANCE.
     */
    @Override
    protected Observable<Unit> buildObservable(UpdateParams params) {
        boolean updateAvatar = avatarUploader.isValidUri(params.avatarUri);
        boolean updatePersonaName = !StringsKt.isNullOrBlank(params.personaName);

        Completable update = Completable.complete();
        // The upload must finish before the profile update, because updateProfile needs the id the
        // upload emits; an upload error means the update never runs.
        if (updateAvatar && updatePersonaName) {
            update = avatarUploader.uploadAvatar(params.avatarUri)
                    .flatMapCompletable(avatarPath -> uploadAndUpdateProfile(params, avatarPath));
        } else if (updateAvatar) {
            update = avatarUploader.updateAvatar(params.avatarUri);
        } else if (updatePersonaName) {
            update = profileRepository.setActiveProfile(params.personaName);
        } else {
            Timber.w("Neither avatar nor persona name are valid");
        }
        // Emits Unit.INSTANCE exactly once, after the chosen update completes. An update error ends the
        // stream without emitting.
        return update.andThen(Observable.just(Unit.INSTANCE));
    }

    private CompletableSource uploadAndUpdateProfile(UpdateParams params, String avatarPath) throws Exception {
        return profileRepository.updateProfile(avatarPath, params.personaName);
    }
}
