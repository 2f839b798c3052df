/*
 * Answers whether an attachment is ready on local storage. The path resolver maps the attachment
 * to a file path, and the file counts as present only if it exists and the transfer store reports
 * no transfer on that same path. isOfType checks the type-directory path, while isOfTypeAndMime
 * checks the per-attachment path built from the name and id. The Kotlin intrinsic checks reject
 * null arguments or a null resolved path before the file check runs.
 */
package com.evnevik.data.messaging.attachment;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AttachmentPresenceChecker implements MediaTypeChecker {

    private final MediaPathResolver pathProvider;
    private final TransferStateStore downloader;

    public AttachmentPresenceChecker(MediaPathResolver attachmentPathProvider, TransferStateStore attachmentDownloader) {
        Intrinsics.checkParameterIsNotNull(attachmentPathProvider, "attachmentPathProvider");
        Intrinsics.checkParameterIsNotNull(attachmentDownloader, "attachmentDownloader");
        pathProvider = attachmentPathProvider;
        downloader = attachmentDownloader;
    }

    @Override
    public boolean isOfType(AttachmentType type, String attachmentId) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(attachmentId, "attachmentId");
        String pathToAttachment = pathProvider.resolvePath(type, attachmentId);
        Intrinsics.checkExpressionValueIsNotNull(pathToAttachment, "pathToAttachment");
        return isAvailableLocally(pathToAttachment);
    }

    @Override
    public boolean isOfTypeAndMime(AttachmentType type, String attachmentName, String attachmentId) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(attachmentName, "attachmentName");
        Intrinsics.checkParameterIsNotNull(attachmentId, "attachmentId");
        String pathToAttachment = pathProvider.resolvePathWithSuffix(type, attachmentName, attachmentId);
        Intrinsics.checkExpressionValueIsNotNull(pathToAttachment, "pathToAttachment");
        return isAvailableLocally(pathToAttachment);
    }

    private final boolean isAvailableLocally(String path) {
        // A file with a transfer still recorded may be incomplete, so it counts as absent until
        // the store drops that path; the cheap exists check runs first.
        return new File(path).exists() && !downloader.hasTransfer(path);
    }
}
