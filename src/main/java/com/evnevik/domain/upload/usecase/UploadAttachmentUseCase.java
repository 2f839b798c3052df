package com.evnevik.domain.upload.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.profile.component.ProfileComponentProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Activates a phone-number profile with the code sent by SMS. Like the password login, the
 * returned user's profile is initialized and stored, the profiles are started and the display
 * name is emitted. Phone profiles are public, so the public (non-Tor) connection is used.
 */
public class UploadAttachmentUseCase extends UseCase<AccountCreateParam, String> {

    private final AttachmentSourceRepository authRepository;
    private final AccountRepository sessionStore;
    private final ProfileComponentProvider profileComponents;
    private final ProfileIdentity progressTexts;
    private final ProfileInitRunner profileInitRunner;

    public UploadAttachmentUseCase(SchedulerProvider schedulerProvider,
            AttachmentSourceRepository authRepository, AccountRepository sessionStore,
            ProfileComponentProvider profileComponents, ProfileIdentity progressTexts,
            ProfileInitRunner profileInitRunner) {
        super(schedulerProvider);
        this.authRepository = authRepository;
        this.sessionStore = sessionStore;
        this.profileComponents = profileComponents;
        this.progressTexts = progressTexts;
        this.profileInitRunner = profileInitRunner;
    }

    @Override
    protected Observable<String> buildObservable(AccountCreateParam param) {
        return authRepository.getPublicAuthenticationHolder()
                .flatMap(source -> source.getSource().createAccount(param))
                .flatMap(this::initializeProfile)
                .flatMap(user -> sessionStore.saveUser(user).toSingleDefault(user))
                // the new profile becomes the visible one, as after a password login
                .doOnSuccess(user -> sessionStore.activateAccount(user.getProfile().getId()))
                .flatMapCompletable(user -> profileInitRunner.runInitialization())
                .andThen(Single.fromCallable(progressTexts::getGeneratingKeysText))
                .toObservable();
    }

    private Single<LoggedInUser> initializeProfile(LoggedInUser user) {
        return profileComponents.initializeProfileById(user.getProfile().getId())
                .flatMap(holder -> holder.getProfileDataStore().saveProfileRecord(user).toSingleDefault(user));
    }
}
