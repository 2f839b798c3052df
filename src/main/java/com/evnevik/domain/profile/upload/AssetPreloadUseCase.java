package com.evnevik.domain.profile.upload;

import android.net.Uri;

import c.a.n;
import c.a.w;
import c.a.y;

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
    protected n<String> buildObservable(ProfileCreateRequest request) {
        final String uploadUri = uriProvider.getProfileId();
        final String cacheUri = uriProvider.getDisplayName();
        final String profileUri = uriProvider.getAvatarPath();
        return n.concat(
                n.just(uploadUri),
                prefetchMedia(request).a(n.just(cacheUri)),
                prepareAsset(request).a(n.just(profileUri))
        );
    }

    private c.a.b_2 prepareAsset(ProfileCreateRequest request) {
        // Initialization runs first; the optional avatar upload is chained after it.
        return cacheManager.runInitialization()
                .b(preloadUri(request.getOptionalTag()));
    }

    private c.a.b_2 preloadUri(String uri) {
        // A null or blank tag skips the upload entirely. Any other tag is parsed as a URI for the
        // avatar.
        if (StringsKt.isNullOrBlank(uri)) {
            return c.a.b_2.a();
        }
        return loadAvatarUploader().d(uploader -> prefetchUri(uri, uploader));
    }

    private static c.a.d_2 prefetchUri(String uri, AvatarUploader uploader) throws Exception {
        return uploader.updateAvatar(Uri.parse(uri));
    }

    private w<AvatarUploader> loadAvatarUploader() {
        // The lookup sits inside the callable, so the active account id is read each time the
        // uploader is loaded, not when this method is called.
        return w.c(() -> loadMediaResolver());
    }

    private AvatarUploader loadMediaResolver() throws Exception {
        final String id = mediaStorage.getActiveAccountId();
        return mediaResolverProvider.getComponent(id).l();
    }

    private c.a.b_2 prefetchMedia(ProfileCreateRequest request) {
        return mediaSource
                .getAttachmentSources()
                .d(item -> fetchMediaItem(request, item));
    }

    /**
     * The steps for each source run in this order: profile initialization and its connectivity
     * step, then saveUser, then storeItem. Each step gets the user returned by the previous one.
     */
    private c.a.d_2 fetchMediaItem(ProfileCreateRequest request, AttachmentSource source) throws Exception {
        return source
                .getSource()
                .a(request)
                .a((c.a.d.g_2<LoggedInUser, y>) augmentedUser -> downloadIfNeeded(augmentedUser))
                .a((c.a.d.g_2<LoggedInUser, y>) augmentedUser -> downloadItem(augmentedUser))
                .a(user -> {
                    storeItem(user);
                })
                .c();
    }

    private w<LoggedInUser> downloadIfNeeded(LoggedInUser augmentedUser) {
        // The profile id taken from the augmented user decides which profile is initialized.
        return mediaCache.initializeProfileById(augmentedUser.getProfile().getProfileId())
                .a((c.a.d.g_2<ConnectivityHolder, y<? extends LoggedInUser>>) connectivityHolder ->
                        resolveDownload(augmentedUser, connectivityHolder));
    }

    private y downloadItem(LoggedInUser user) throws Exception {
        return mediaStorage.saveUser(user).a(user);
    }

    private void storeItem(LoggedInUser user) throws Exception {
        mediaStorage.removeAccount(user.getProfile().getProfileId());
    }

    private static y resolveDownload(LoggedInUser augmentedUser, ConnectivityHolder connectivityHolder) throws Exception {
        return connectivityHolder
                .getConnectivityRepository()
                .a(augmentedUser)
                .a(augmentedUser);
    }

}
