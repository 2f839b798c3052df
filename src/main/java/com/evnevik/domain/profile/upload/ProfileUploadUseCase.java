package com.evnevik.domain.profile.upload;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.profile.model.TokenLoginRequest;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.profile.component.ProfileComponentProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Signs up a profile secured by a paired hardware key. It goes like the password sign-up
 * (AssetPreloadUseCase): one progress text before the server call, one after the profile is
 * stored and one after the profiles are started; the profile is opened with the secret derived
 * from the key.
 */
public class ProfileUploadUseCase extends UseCase<TokenLoginRequest, String> {

    private final AttachmentSourceRepository authRepository;
    private final ProfileComponentProvider profileComponents;
    private final AccountRepository accountRepository;
    private final ProfileIdentity progressTexts;
    private final ProfileInitRunner profileInitRunner;

    public ProfileUploadUseCase(SchedulerProvider schedulerProvider,
            AttachmentSourceRepository authRepository, ProfileComponentProvider profileComponents,
            AccountRepository accountRepository, ProfileIdentity progressTexts,
            ProfileInitRunner profileInitRunner) {
        super(schedulerProvider);
        this.authRepository = authRepository;
        this.profileComponents = profileComponents;
        this.accountRepository = accountRepository;
        this.progressTexts = progressTexts;
        this.profileInitRunner = profileInitRunner;
    }

    @Override
    protected Observable<String> buildObservable(TokenLoginRequest request) {
        return Observable.concat(
                Observable.just(progressTexts.getEnablingTorText()),
                signUp(request).andThen(Observable.just(progressTexts.getGeneratingKeysText())),
                profileInitRunner.runInitialization().andThen(Observable.just(progressTexts.getReadyText())));
    }

    private Completable signUp(TokenLoginRequest request) {
        return authRepository.getPrivateAuthenticationHolder()
                .flatMap(source -> source.getSource().loginWithToken(request))
                .flatMap(user -> openProfile(user, request))
                // The key's AID is stored with the profile, so that the key unlocks it later.
                .flatMap(user -> accountRepository.saveUserWithAvatar(user, request.getTokenAid()).toSingleDefault(user))
                .doOnSuccess(user -> accountRepository.activateAccount(user.getProfile().getId()))
                .ignoreElement();
    }

    private Single<LoggedInUser> openProfile(LoggedInUser user, TokenLoginRequest request) {
        return profileComponents.initializeProfileById(user.getProfile().getId(), request.getProfileSecret())
                .flatMap(holder -> holder.getProfileDataStore().saveProfileRecord(user).toSingleDefault(user));
    }
}
