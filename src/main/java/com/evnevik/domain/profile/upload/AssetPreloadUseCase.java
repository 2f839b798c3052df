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

    private final ProfileIdentity uriProvider;
    private final ProfileInitRunner cacheManager;
    private final AttachmentSourceRepository mediaSource;
    private final AccountRepository mediaStorage;
    private final ProfileComponentProvider mediaCache;
    private final ProfileComponentRegistry mediaResolverProvider;

    public AssetPreloadUseCase(
            SchedulerProvider schedulerProvider,
            AttachmentSourceRepository mediaSource,
            ProfileComponentProvider mediaCache,
            AccountRepository mediaStorage,
            ProfileIdentity uriProvider,
            ProfileInitRunner cacheManager,
            ProfileComponentRegistry mediaResolverProvider
    ) {
        super(schedulerProvider);
        this.mediaSource = mediaSource;
        this.mediaCache = mediaCache;
        this.mediaStorage = mediaStorage;
        this.uriProvider = uriProvider;
        this.cacheManager = cacheManager;
        this.mediaResolverProvider = mediaResolverProvider;
    }

    /**
     * The three values are read once here, when the stream is built, before any media work runs.
     * The display name is chained after prefetchMedia, and the avatar path after prepareAsset.
     */
    @Override
    protected Observable<String> buildObservable(ProfileCreateRequest request) {
        final String uploadUri = uriProvider.getProfileId();
        final String cacheUri = uriProvider.getDisplayName();
        final String profileUri = uriProvider.getAvatarPath();
        return Observable.concat(
                Observable.just(uploadUri),
                prefetchMedia(request).andThen(Observable.just(cacheUri)),
                prepareAsset(request).andThen(Observable.just(profileUri))
        );
    }

    private Completable prepareAsset(ProfileCreateRequest request) {
        // Initialization runs first; the optional avatar upload is chained after it.
        return cacheManager.runInitialization()
                .andThen(preloadUri(request.getOptionalTag()));
    }

    private Completable preloadUri(String uri) {
        // A null or blank tag skips the upload entirely. Any other tag is parsed as a URI for the
        // avatar.
        if (StringsKt.isNullOrBlank(uri)) {
            return Completable.complete();
        }
        return loadAvatarUploader().flatMapCompletable(uploader -> prefetchUri(uri, uploader));
    }

    private static CompletableSource prefetchUri(String uri, AvatarUploader uploader) throws Exception {
        return uploader.updateAvatar(Uri.parse(uri));
    }

    private Single<AvatarUploader> loadAvatarUploader() {
        // The lookup sits inside the callable, so the active account id is read each time the
        // uploader is loaded, not when this method is called.
        return Single.fromCallable(() -> loadMediaResolver());
    }

    private AvatarUploader loadMediaResolver() throws Exception {
        final String id = mediaStorage.getActiveAccountId();
        return mediaResolverProvider.getComponent(id).getAvatarUploader();
    }

    private Completable prefetchMedia(ProfileCreateRequest request) {
        return mediaSource
                .getAttachmentSources()
                .flatMapCompletable(item -> fetchMediaItem(request, item));
    }

    /**
     * The steps for each source run in this order: profile initialization and its connectivity
     * step, then saveUser, then storeItem. Each step gets the user returned by the previous one.
     */
    private CompletableSource fetchMediaItem(ProfileCreateRequest request, AttachmentSource source) throws Exception {
        return source
                .getSource()
                .createProfileFromRequest(request)
                .flatMap(augmentedUser -> downloadIfNeeded(augmentedUser))
                .flatMap(augmentedUser -> downloadItem(augmentedUser))
                .doOnSuccess(user -> {
                    storeItem(user);
                })
                .ignoreElement();
    }

    private Single<LoggedInUser> downloadIfNeeded(LoggedInUser augmentedUser) {
        // The profile id taken from the augmented user decides which profile is initialized.
        return mediaCache.initializeProfileById(augmentedUser.getProfile().getId())
                .flatMap((Function<ConnectivityHolder, SingleSource<? extends LoggedInUser>>) connectivityHolder ->
                        resolveDownload(augmentedUser, connectivityHolder));
    }

    private SingleSource<LoggedInUser> downloadItem(LoggedInUser user) throws Exception {
        return mediaStorage.saveUser(user).toSingleDefault(user);
    }

    private void storeItem(LoggedInUser user) throws Exception {
        mediaStorage.activateAccount(user.getProfile().getId());
    }

    private static SingleSource<LoggedInUser> resolveDownload(LoggedInUser augmentedUser, ConnectivityHolder connectivityHolder) throws Exception {
        return connectivityHolder
                .getProfileDataStore()
                .saveProfileRecord(augmentedUser)
                .toSingleDefault(augmentedUser);
    }

}
