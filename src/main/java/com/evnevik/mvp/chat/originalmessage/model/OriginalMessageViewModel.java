/*
 * Holds the observable state of one original message and derives display values from it for data
 * binding. Most setters only store a value. setEnabled, setSelected and setCount also notify the
 * derived properties senderVisible, thumbnailPlaceholderVisible and attachmentsListSize. Bindings
 * that read other fields refresh only when something else triggers a rebind. isText, isDocument,
 * isVideo and isThumbnailPreviewable each return false once count exceeds one. getOverlayTitle
 * picks its title by a fixed priority among the mode flags.
 */
package com.evnevik.mvp.chat.originalmessage.model;

import android.content.Context;
import android.text.format.Formatter;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.messaging.attachment.DocumentKind;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OriginalMessageViewModel extends BaseObservable implements Serializable {
    private CipherParams encryptionKey;
    private String senderName;
    private String caption;
    private CharSequence text;
    private String fileName;
    private DocumentKind contentType;
    /**
     * Null when the size is unknown; getFormattedSize then formats it as zero.
     */
    private Long byteSize;
    private MessageType kind;
    /**
     * Number of items the message carries; it starts at 1, and any value above 1 makes isMultiple
     * true.
     */
    private int count;
    private boolean selected;
    private boolean showingFileName;
    private boolean forwarding;
    private boolean editing;
    private boolean attached;
    private boolean enabled;
    private final String messageId;
    private final boolean outgoing;

    public final String getMessageId() {
        return messageId;
    }

    public final boolean isOutgoing() {
        return outgoing;
    }

    public final String getFileName() {
        return fileName;
    }

    /**
     * A new model is enabled and attached, has kind TEXT and has count 1 until setters change
     * these. messageId must be non-null, and neither it nor outgoing can change afterwards.
     */
    public OriginalMessageViewModel(String messageId, boolean outgoing) {
        super();
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        this.messageId = messageId;
        this.outgoing = outgoing;
        this.enabled = true;
        this.attached = true;
        this.kind = MessageType.TEXT;
        this.count = 1;
    }

    public final boolean isForwarding() {
        return forwarding;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Notifies senderVisible rather than enabled, so only bindings on that derived property
        // re-read their value.
        notifyPropertyChanged(BR.senderVisible);
    }

    /**
     * Whether the original sender is shown with the message.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isReady() {
        // True only while enabled and after a non-null file name has been set; a null file name
        // keeps this false even when enabled.
        return enabled && hasFileName();
    }

    public final void setEncryptionKey(CipherParams encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public final CipherParams getEncryptionKey() {
        return encryptionKey;
    }

    public final void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public final String getSenderName() {
        return senderName;
    }


    public final void setText(CharSequence text) {
        this.text = text;
    }

    public final CharSequence getText() {
        return text;
    }

    public final boolean hasFileName() {
        return fileName != null;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setKind(MessageType kind) {
        // kind must stay non-null because the type checks below call equals on it.
        Intrinsics.checkParameterIsNotNull(kind, "<set-?>");
        this.kind = kind;
    }

    /**
     * The decrypted thumbnail uri of a photo or video, set through setCaption.
     */
    public final String getCaption() {
        return caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void setContentType(DocumentKind contentType) {
        this.contentType = contentType;
    }

    public final DocumentKind getContentType() {
        return contentType;
    }

    public final void setByteSize(Long byteSize) {
        this.byteSize = byteSize;
    }

    public final void setForwarding(boolean isForwarding) {
        forwarding = isForwarding;
    }

    public final void setShowingFileName(boolean isShowingFileName) {
        showingFileName = isShowingFileName;
    }

    public final void setEditing(boolean isEditing) {
        editing = isEditing;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        // Only the placeholder-visibility property is notified, not selected itself.
        notifyPropertyChanged(BR.thumbnailPlaceholderVisible);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        // For example, setCount(3) makes isMultiple true, which turns isText, isDocument, isVideo
        // and isThumbnailPreviewable false for any kind.
        this.count = count;
        notifyPropertyChanged(BR.attachmentsListSize);
    }

    public final String getFormattedSize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Long size = byteSize;
        // A null byteSize is formatted as 0, so an unknown size shows as a zero-byte string
        // instead of failing.
        String formatted = Formatter.formatFileSize(context, size != null ? size.longValue() : 0L);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "Formatter.formatFileSize(context, byteSize ?: 0)");
        return formatted;
    }

    public final boolean isThumbnailPreviewable() {
        // Only a single photo or video qualifies; for example, kind PHOTO with count 2 gives
        // false.
        return (this.kind.equals(MessageType.PHOTO) || this.kind.equals(MessageType.VIDEO)) && !this.isMultiple();
    }

    public final float getThumbnailMaxHeight(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getResources().getDimension(R.dimen.forward_message_comment_max_thumbnail_height);
    }

    public final String getOverlayTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String title;
        // forwarding takes priority over showingFileName, which takes priority over editing. The
        // reply branch yields null when both fileName and senderName are null.
        if (this.forwarding) {
            title = context.getString(R.string.forward__overlay_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.forward__overlay_title)");
        } else if (this.showingFileName) {
            // A reply: a document's file name, else the name of whom it answers (set as senderName).
            title = this.fileName != null ? this.fileName : this.senderName;
        } else if (this.editing) {
            title = context.getString(R.string.edit__overlay_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.edit__overlay_title)");
        } else {
            // When no mode flag is set, the overlay title is empty.
            title = "";
        }

        return title;
    }

    public final boolean isMultiple() {
        return this.count > 1;
    }

    public final boolean isText() {
        return this.kind.equals(MessageType.TEXT) && !this.isMultiple();
    }

    public final boolean isDocument() {
        return this.kind.equals(MessageType.DOCUMENT) && !this.isMultiple();
    }

    public final boolean isVideo() {
        return this.kind.equals(MessageType.VIDEO) && !this.isMultiple();
    }
}
