/*
 * Runs profile creation as a stream of three progress texts. The first text is emitted at once.
 * The second follows after the sign-up chain has created, initialized, saved and activated the
 * profile. The third follows after profile initialization and an optional avatar upload.
 * Observable.concat subscribes to each part only after the one before completes, so the avatar
 * step sees the account that sign-up activated. An error in any step ends the stream, and no later
 * text is emitted.
 */
package com.evnevik.domain.profile.upload;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ConnectivityHolder;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.profile.model.ProfileCreateRequest;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.usecase.AvatarUploader;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.util.StringsKt;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;

public class AssetPreloadUseCase extends UseCase<ProfileCreateRequest, String> {

    /**
     * Supplies the three progress texts that buildObservable reads.
     */
    private final ProfileIdentity progressTexts;
    private final ProfileInitRunner profileInitRunner;
    /**
     * Gives the source whose createProfileFromRequest starts sign-up.
     */
    private final AttachmentSourceRepository authRepository;
    private final AccountRepository accountRepository;
    private final ProfileComponentProvider profileComponentProvider;
    /**
     * Looked up by active account id to find the avatar uploader.
     */
    private final ProfileComponentRegistry profileComponentRegistry;

    public AssetPreloadUseCase(
            SchedulerProvider schedulerProvider,
            AttachmentSourceRepository authRepository,
            ProfileComponentProvider profileComponentProvider,
            AccountRepository accountRepository,
            ProfileIdentity progressTexts,
            ProfileInitRunner profileInitRunner,
            ProfileComponentRegistry profileComponentRegistry
    ) {
        super(schedulerProvider);
        this.authRepository = authRepository;
        this.profileComponentProvider = profileComponentProvider;
        this.accountRepository = accountRepository;
        this.progressTexts = progressTexts;
        this.profileInitRunner = profileInitRunner;
        this.profileComponentRegistry = profileComponentRegistry;
    }

    /**
     * The three values are read once here, when the stream is built, before any sign-up work runs.
     * The key-bundle text is chained after signUp, and the ready text after initializeAndUploadAvatar.
     */
    @Override
    protected Observable<String> buildObservable(ProfileCreateRequest request) {
        final String enablingTorText = progressTexts.getEnablingTorText();
        final String generatingKeysText = progressTexts.getGeneratingKeysText();
        final String readyText = progressTexts.getReadyText();
        // signUp and initializeAndUploadAvatar are called here, when the stream is built, so the
        // repository and runner calls that return their pieces happen now. Concat runs their work
        // only in turn, each after the previous part has finished.
        return Observable.concat(
                Observable.just(enablingTorText),
                signUp(request).andThen(Observable.just(generatingKeysText)),
                initializeAndUploadAvatar(request).andThen(Observable.just(readyText))
        );
    }

    /**
     * Initialization must complete before the avatar step is subscribed, so a failure there skips
     * the upload.
     */
    private Completable initializeAndUploadAvatar(ProfileCreateRequest request) {
        return profileInitRunner.runInitialization()
                .andThen(uploadAvatarIfTagged(request.getOptionalTag()));
    }

    private Completable uploadAvatarIfTagged(String uri) {
        // A null or blank tag means no avatar was chosen, so the step completes with no upload and
        // no uploader lookup. The check runs when the stream is built, not when it is subscribed.
        if (StringsKt.isNullOrBlank(uri)) {
            return Completable.complete();
        }
        // Otherwise the uploader is looked up on subscription, and the tag is parsed as a Uri and
        // uploaded.
        return loadAvatarUploader().flatMapCompletable(uploader -> uploadAvatar(uri, uploader));
    }

    private static CompletableSource uploadAvatar(String uri, AvatarUploader uploader) throws Exception {
        return uploader.updateAvatar(Uri.parse(uri));
    }

    private Single<AvatarUploader> loadAvatarUploader() {
        // fromCallable delays the lookup until subscription, which under concat comes after signUp
        // has activated the account. An exception from the lookup becomes an error of this Single.
        return Single.fromCallable(() -> findAvatarUploader());
    }

    private AvatarUploader findAvatarUploader() throws Exception {
        // The active account id picks the profile component whose uploader is used.
        final String id = accountRepository.getActiveAccountId();
        return profileComponentRegistry.getComponent(id).getAvatarUploader();
    }

    private Completable signUp(ProfileCreateRequest request) {
        // The emitted source is handed to createProfile, and the returned Completable finishes
        // when that creation chain does.
        return authRepository
                .getPrivateAuthenticationHolder()
                .flatMapCompletable(item -> createProfile(request, item));
    }

    /**
     * The steps for each source run in this order: profile initialization and its connectivity
     * step, then saveUser, then activateAccount. Each step gets the user returned by the previous one.
     */
    private CompletableSource createProfile(ProfileCreateRequest request, AttachmentSource source) throws Exception {
        return source
                .getSource()
                .createProfileFromRequest(request)
                .flatMap(loggedInUser -> initializeProfile(loggedInUser))
                .flatMap(loggedInUser -> saveUser(loggedInUser))
                .doOnSuccess(user -> {
                    // Runs only after saveUser has succeeded, and an exception thrown here becomes
                    // an error of the chain.
                    activateAccount(user);
                })
                .ignoreElement();
    }

    private Single<LoggedInUser> initializeProfile(LoggedInUser loggedInUser) {
        // The profile id taken from the logged-in user decides which profile is initialized.
        return profileComponentProvider.initializeProfileById(loggedInUser.getProfile().getId())
                .flatMap((Function<ConnectivityHolder, SingleSource<? extends LoggedInUser>>) connectivityHolder ->
                        saveProfileRecord(loggedInUser, connectivityHolder));
    }

    private SingleSource<LoggedInUser> saveUser(LoggedInUser user) throws Exception {
        // toSingleDefault passes the same user on once the save completes, so activateAccount
        // receives it.
        return accountRepository.saveUser(user).toSingleDefault(user);
    }

    private void activateAccount(LoggedInUser user) throws Exception {
        // Activation uses the profile id of the user, the same id that initializeProfile used.
        accountRepository.activateAccount(user.getProfile().getId());
    }

    private static SingleSource<LoggedInUser> saveProfileRecord(LoggedInUser loggedInUser, ConnectivityHolder connectivityHolder) throws Exception {
        // Writes the user into the profile data store of the holder returned by initialization,
        // then re-emits the same user for saveUser.
        return connectivityHolder
                .getProfileDataStore()
                .saveProfileRecord(loggedInUser)
                .toSingleDefault(loggedInUser);
    }

}
