/*
 * Mutable progress record for one attachment transfer, keyed by message id and attachment type. A
 * new event is TRANSFERRING at 0; setProgress changes only the number, markCompleted sets 100 and
 * COMPLETED, and markFailed sets FAILED while keeping progress. No method returns an event to
 * TRANSFERRING.
 */
package com.evnevik.domain.messaging.attachment.transfer;

import com.evnevik.domain.messaging.attachment.AttachmentType;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentTransferEvent {
    private final String messageId;
    private final AttachmentType attachmentType;
    private int progress;
    private TransferState state;

    public final String getMessageId() {
        return this.messageId;
    }

    public final AttachmentType getAttachmentType() {
        return this.attachmentType;
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Takes any int without range checks, so values outside 0 to 100 are stored as given.
     */
    public final void setProgress(int prog) {
        this.progress = prog;
    }

    public final TransferState getState() {
        return this.state;
    }

    /**
     * Progress is left as it was, so a transfer failing at 40 reports FAILED with progress 40.
     */
    public final void markFailed() {
        this.state = TransferState.FAILED;
    }

    public final void markCompleted() {
        this.progress = 100;
        this.state = TransferState.COMPLETED;
    }

    /**
     * State is not included in the text.
     */
    public String toString() {
        return "AttachmentTransferEvent(messageId=" + this.messageId + ", attachmentType=" + this.attachmentType + ", progress=" + this.progress + "%)";
    }

    /**
     * Only the identity pair is compared, so two events for the same message and type are equal
     * whatever their progress or state, and mutating an event does not change its hash.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AttachmentTransferEvent) {
                AttachmentTransferEvent otherEvent = (AttachmentTransferEvent) object;
                if (Intrinsics.areEqual(this.messageId, otherEvent.messageId) && Intrinsics.areEqual(this.attachmentType, otherEvent.attachmentType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.messageId != null ? this.messageId.hashCode() : 0;
        result = result * 31 + (this.attachmentType != null ? this.attachmentType.hashCode() : 0);
        return result;
    }

    public enum TransferState {
        TRANSFERRING,
        COMPLETED,
        FAILED
    }

    public AttachmentTransferEvent(String atId, AttachmentType attachmentType) {
        Intrinsics.checkParameterIsNotNull(atId, "messageId");
        Intrinsics.checkParameterIsNotNull(attachmentType, "attachmentType");
        this.messageId = atId;
        this.attachmentType = attachmentType;
        this.progress = 0;
        this.state = TransferState.TRANSFERRING;
    }
}
