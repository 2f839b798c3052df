/*
 * Observable view model behind the attachment preview layout, holding the attachment image id,
 * file name, share label and comment text. Each setter rejects null through Kotlin's parameter
 * check, stores the value and notifies data binding that the property changed, so bound views
 * re-read it. Because the fields start non-null and no setter accepts null, the getters never
 * return null.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AttachmentPreviewModel extends BaseObservable implements Serializable {

    /**
     * All four fields start non-null, so layouts can read them before any setter runs.
     */
    private String attachmentImageId = "";
    private String fileName = "";
    private String toShareLabel = "";
    private String commentMessage = "";

    public final String getAttachmentImageId() {
        return attachmentImageId;
    }

    public final void setAttachmentImageId(final String attachmentImageId) {
        // The check throws before the field changes, so a null never reaches the field or
        // observers.
        Intrinsics.checkParameterIsNotNull(attachmentImageId, "attachmentImageId");
        this.attachmentImageId = attachmentImageId;
        notifyPropertyChanged(BR.attachmentImageAddress);
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(final String fileName) {
        // Same order in every setter: check, store, then notify, so observers always read the new
        // value.
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        this.fileName = fileName;
        notifyPropertyChanged(BR.fileName);
    }

    public final String getToShareLabel() {
        return toShareLabel;
    }

    public final void setToShareLabel(final String toShareLabel) {
        Intrinsics.checkParameterIsNotNull(toShareLabel, "toShareLabel");
        this.toShareLabel = toShareLabel;
        notifyPropertyChanged(BR.toShareLabel);
    }

    public final String getCommentMessage() {
        return commentMessage;
    }

    public final void setCommentMessage(final String commentMessage) {
        Intrinsics.checkParameterIsNotNull(commentMessage, "commentMessage");
        this.commentMessage = commentMessage;
        notifyPropertyChanged(BR.commentMessage);
    }
}
