/*
 * Compresses a picked image into a local file and uploads it as an avatar attachment under the
 * profile id given at construction. It emits the freshly generated id the file was stored under.
 * updateAvatar chains that upload into a repository call, and isValidUri is the gate used both
 * here and by AvatarUpdateUseCase.
 */
package com.evnevik.domain.profile.usecase;

import android.net.Uri;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.util.StringsKt;
import com.evnevik.util.files.ImageWriter;

import io.reactivex.Completable;
import io.reactivex.Single;

public class AvatarUploader {
    private final MediaPathResolver attachmentPathProvider;
    private final MessageUploadRepository attachmentUploader;
    private final String profileId;
    private final Labeled idGenerator;
    private final ImageWriter imageCompressor;
    private final ProfileRepository profileRepository;

    public AvatarUploader(String profileId, ProfileRepository profileRepository, MessageUploadRepository attachmentUploader, MediaPathResolver attachmentPathProvider, Labeled idGenerator, ImageWriter imageCompressor) {
        this.profileId = profileId;
        this.profileRepository = profileRepository;
        this.attachmentUploader = attachmentUploader;
        this.attachmentPathProvider = attachmentPathProvider;
        this.idGenerator = idGenerator;
        this.imageCompressor = imageCompressor;
    }

    /**
     * With a usable URI, the id emitted by uploadAvatar is handed to the repository; otherwise
     * nothing is uploaded and the repository is called with null.
     */
    public Completable updateAvatar(Uri uri) {
        if (isValidUri(uri)) {
            return uploadAvatar(uri).flatMapCompletable(profileRepository::deleteProfileById);
        } else {
            return profileRepository.deleteProfileById(null);
        }
    }

    public Single<String> uploadAvatar(Uri uri) {
        // getLabel, resolvePath and the uploadMedia call itself all happen when uploadAvatar is
        // invoked; only compression waits for subscription, so resubscribing the Single reuses the
        // same id and path.
        String avatarId = idGenerator.getLabel();
        String avatarPath = attachmentPathProvider.resolvePath(AttachmentType.AVATAR, avatarId);
        return Completable.fromAction(() -> compressImage(uri, avatarPath))
                .andThen(attachmentUploader.uploadMedia(avatarPath, avatarId, profileId))
                .andThen(Single.just(avatarId));
    }

    private void compressImage(Uri uri, String avatarPath) throws Exception {
        imageCompressor.writeToFile(uri, avatarPath, 640);
    }

    public boolean isValidUri(Uri uri) {
        // A URI whose string form is empty or whitespace counts as unusable, the same as null.
        return uri != null && !StringsKt.isNullOrBlank(uri.toString());
    }
}
