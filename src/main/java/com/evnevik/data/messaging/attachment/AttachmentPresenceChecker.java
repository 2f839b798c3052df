package com.evnevik.data.messaging.attachment;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;

import e.e.b.j;

import java.io.File;

/**
 * Checks that an attachment's file is ready on disk at the resolved path.
 */
public final class AttachmentPresenceChecker implements MediaTypeChecker {

    private final MediaPathResolver pathProvider;
    private final TransferStateStore downloader;

    public AttachmentPresenceChecker(MediaPathResolver attachmentPathProvider, TransferStateStore attachmentDownloader) {
        j.b(attachmentPathProvider, "attachmentPathProvider");
        j.b(attachmentDownloader, "attachmentDownloader");
        pathProvider = attachmentPathProvider;
        downloader = attachmentDownloader;
    }

    @Override
    public boolean isOfType(AttachmentType type, String attachmentId) {
        j.b(type, "type");
        j.b(attachmentId, "attachmentId");
        String pathToAttachment = pathProvider.resolvePath(type, attachmentId);
        j.a(pathToAttachment, "pathToAttachment");
        return isAvailableLocally(pathToAttachment);
    }

    @Override
    public boolean isOfTypeAndMime(AttachmentType type, String attachmentName, String attachmentId) {
        j.b(type, "type");
        j.b(attachmentName, "attachmentName");
        j.b(attachmentId, "attachmentId");
        String pathToAttachment = pathProvider.resolvePathWithSuffix(type, attachmentName, attachmentId);
        j.a(pathToAttachment, "pathToAttachment");
        return isAvailableLocally(pathToAttachment);
    }

    /**
     * A file that is still tracked by the transfer store counts as absent, even if it already
     * exists. The store is consulted only when the file exists.
     */
    private final boolean isAvailableLocally(String path) {
        return new File(path).exists() && !downloader.hasTransfer(path);
    }
}
