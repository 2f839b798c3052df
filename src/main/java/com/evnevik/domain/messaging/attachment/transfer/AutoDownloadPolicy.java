/*
 * Decides, per received message, whether to act on its media by calling TransferStateStore.
 * onMessageReceived dispatches photos, documents and videos to handlers that combine a
 * MediaTypeChecker lookup, the message's attachment URI and download URL, the current network type
 * from ConnectivityMonitor and the media size against fixed byte limits; other message types are
 * ignored. queueAutoDownload instead starts a transfer for any photo or video without those
 * checks.
 */
package com.evnevik.domain.messaging.attachment.transfer;

import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.connectivity.NetworkType;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;

public class AutoDownloadPolicy {
    private final ConnectivityMonitor networkMonitor;
    private final TransferStateStore transferStore;
    private final MediaTypeChecker mediaTypeChecker;
    /**
     * 15*1024*1024 = 15,728,640 bytes; with the 20*1024*1024 = 20,971,520 video limit, these act
     * as inclusive upper bounds on media size.
     */
    private static final int MIN_RESTRICTED_SIZE_PHOTO_IN_BYTES = 15*1024*1024;//15 MB
    private static final int MIN_RESTRICTED_SIZE_DOCUMENT_IN_BYTES = MIN_RESTRICTED_SIZE_PHOTO_IN_BYTES;
    private static final int MIN_RESTRICTED_SIZE_VIDEO_IN_BYTES = 20*1024*1024;//20 MB



    public AutoDownloadPolicy(ConnectivityMonitor connectivityMonitor, TransferStateStore transferStateStore, MediaTypeChecker typeChecker) {
        this.networkMonitor = connectivityMonitor;
        this.transferStore = transferStateStore;
        this.mediaTypeChecker = typeChecker;
    }

    public void onMessageReceived(PlainChatMessage message){
        switch (message.getContent().getType()){
            case PHOTO:
                maybeDownloadPhoto(message);
                break;
            case DOCUMENT:
                maybeDownloadDocument(message);
                break;
            case VIDEO:
                maybeDownloadVideo(message);
        }
    }

    private void maybeDownloadVideo(PlainChatMessage chatMessage) {
        if(isEligible(chatMessage, AttachmentType.VIDEO)){
            // Requires eligibility, Wi-Fi and a size of at most 20,971,520 bytes; on any other
            // network nothing happens, whatever the size.
            if(this.networkMonitor.getNetworkType() == NetworkType.NETWORK_WIFI && chatMessage.getContent().getMediaSize()<=MIN_RESTRICTED_SIZE_VIDEO_IN_BYTES){
                this.transferStore.retryTransfer(chatMessage);
            }
        }
    }

    private void maybeDownloadDocument(PlainChatMessage message) {
        if(isEligible(message, AttachmentType.DOCUMENT)){
            // Same shape as the video rule but with the 15,728,640-byte limit, on Wi-Fi only.
            if(this.networkMonitor.getNetworkType() == NetworkType.NETWORK_WIFI && message.getContent().getMediaSize()<=MIN_RESTRICTED_SIZE_DOCUMENT_IN_BYTES){
                this.transferStore.failTransfer(message);
            }
        }
    }

    private void maybeDownloadPhoto(PlainChatMessage message) {
        // Runs before and independent of the eligibility check, so a photo lacking a thumbnail
        // gets startTransfer even when it is not eligible.
        if (!hasThumbnail(message)) {
            this.transferStore.startTransfer(message);
        }
        final boolean imageIsDownloaded = isEligible(message, AttachmentType.PHOTO);

        if (imageIsDownloaded) {
            // Wi-Fi allows any size; LTE allows up to 15,728,640 bytes, so a 16 MB photo of
            // 16,777,216 bytes on LTE gets no completeTransfer; other network types get none.
            if (this.networkMonitor.getNetworkType() == NetworkType.NETWORK_WIFI) {
                this.transferStore.completeTransfer(message);
            } else if (this.networkMonitor.getNetworkType() == NetworkType.NETWORK_LTE) {
                if(message.getContent().getMediaSize() <= MIN_RESTRICTED_SIZE_PHOTO_IN_BYTES){
                    this.transferStore.completeTransfer(message);
                }
            }
        }
    }

    private boolean hasThumbnail(PlainChatMessage message) {
        return this.mediaTypeChecker.isOfType(AttachmentType.THUMBNAIL, message.getHeader().getId());
    }

    private boolean isEligible(PlainChatMessage message, AttachmentType type) {
        // Eligible only when the checker reports no file of this type for the message, the message
        // has no attachment URI string, and its content has a download URL.
        return !this.mediaTypeChecker.isOfType(type, message.getHeader().getId()) && message.getAttachmentUriString() == null && message.getContent().getMediaDownloadUrl() != null;
    }

    /**
     * Covers only PHOTO and VIDEO and skips the checker, URI, network and size checks that
     * onMessageReceived applies.
     */
    public void queueAutoDownload(PlainChatMessage message) {
        if (message.getContent().getType() == MessageType.PHOTO ||
                message.getContent().getType() == MessageType.VIDEO) {
            this.transferStore.startTransfer(message);
        }
    }
}
