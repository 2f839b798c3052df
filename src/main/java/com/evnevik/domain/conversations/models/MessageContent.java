/*
 * Describes what a message shows: its text and type, optional media URLs and dimensions, and
 * forward, reply, edit and sticker details. Instances come from MessageContentBuilder.build.
 * toBuilder copies every field back into a fresh builder, so a changed copy can be made. Type is
 * the only checked field, and a null text is stored as an empty string. Most fields are final, but
 * the two media URLs can be changed in place through their setters, and that change reaches every
 * holder of the same instance.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;

import com.j.core.report.CrashReporter;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.domain.messaging.attachment.metadata.FileTypeResolver;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.util.exceptions.Preconditions;
import com.evnevik.util.StringsKt;

public class MessageContent implements Serializable {
    /**
     * A single shared instance, so calling a URL setter on it changes it for every user of EMPTY.
     */
    public static final MessageContent EMPTY = new MessageContent(
            new MessageContentBuilder().setType(MessageType.TEXT).setText(""));

    private final String text;
    private final MessageType type;
    /**
     * Not final: setMediaThumbnailUrl and setMediaDownloadUrl replace the value after build.
     */
    private String mediaThumbnailUrl;
    private String mediaDownloadUrl;
    /**
     * Size, width and height stay 0 when the builder never sets them, and no range is checked.
     */
    private final int mediaSize;
    private final int mediaWidth;
    private final int mediaHeight;
    private final boolean forwarded; // Message is Forwarded
    /**
     * Not final, but it is assigned only in the constructor and has no setter.
     */
    private OriginalSender originalSender; // Contains original sender data if the message is Forwarded
    private final boolean reply; // Message is Replied
    private final ReplyData replyData; // Contains original message data if the message is Replied
    private final boolean edited; // Message is Edited
    private StickerData sticker; // Contains Sticker ids if the message is Sticker

    private MessageContent(MessageContentBuilder builder) {
        super();
        // The type is checked before any field is copied.
        Preconditions.checkNotEmpty(builder.type);

        // A null text becomes an empty string, so getText never returns null and getDocumentType
        // can pass it to FileTypeResolver without a null check.
        if (builder.text != null) {
            this.text = builder.text;
        } else {
            this.text = "";
        }

        this.type = builder.type;
        this.mediaThumbnailUrl = builder.mediaThumbnailUrl;
        this.mediaDownloadUrl = builder.mediaDownloadUrl;
        this.mediaSize = builder.mediaSize;
        this.mediaWidth = builder.mediaWidth;
        this.mediaHeight = builder.mediaHeight;
        this.forwarded = builder.forwarded;
        this.originalSender = builder.originalSender;
        this.reply = builder.reply;
        this.replyData = builder.replyData;
        this.edited = builder.edited;
        this.sticker = builder.sticker;
    }

    @Override
    public String toString() {
        return "MessageContent{" +
                ", content='" + text + '\'' +
                ", type=" + type +
                ", mediaThumbnailUrl='" + mediaThumbnailUrl + '\'' +
                ", mediaDownloadUrl='" + mediaDownloadUrl + '\'' +
                ", mediaSize=" + mediaSize +
                ", mediaWidth=" + mediaWidth +
                ", mediaHeight=" + mediaHeight +
                ", isForwarded=" + forwarded +
                ", originalSender=" + originalSender +
                ", isReply=" + reply +
                ", replyData=" + replyData +
                ", isEdited=" + edited +
                ", sticker=" + sticker +
                '}';
    }

    public String getText() {
        return text;
    }

    public MessageType getType() {
        return type;
    }

    public String getMediaThumbnailUrl() {
        return mediaThumbnailUrl;
    }

    public void setMediaThumbnailUrl(String mediaThumbnailUrl) {
        this.mediaThumbnailUrl = mediaThumbnailUrl;
    }

    public boolean hasMediaThumbnail() {
        // Judged on the current URL, so the result reflects any later setMediaThumbnailUrl call.
        return !StringsKt.isNullOrBlank(mediaThumbnailUrl);
    }

    public String getMediaDownloadUrl() {
        return mediaDownloadUrl;
    }

    public void setMediaDownloadUrl(String mediaDownloadUrl) {
        this.mediaDownloadUrl = mediaDownloadUrl;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public ImageSize getMediaDimensions() {
        // Returns a new ImageSize on each call, built from the stored values; a photo that was
        // never given dimensions yields 0 by 0.
        return new ImageSize(mediaWidth, mediaHeight);
    }

    public boolean isPortrait() {
        // Only photos can be portrait, and only when strictly taller than wide. A photo 600 wide
        // and 800 high gives true, 800 by 800 gives false, and a video of any shape gives false.
        return (type == MessageType.PHOTO) && (mediaHeight > mediaWidth);
    }

    public boolean isForwarded() {
        return forwarded;
    }

    /**
     * For DOCUMENT the kind is resolved from the text through FileTypeResolver.fromExtension. Any
     * other type calls CrashReporter.report and returns UNKNOWN instead of throwing.
     */
    public DocumentKind getDocumentType() {
        if (type != MessageType.DOCUMENT) {
            CrashReporter.report("this method should be called only in the context of DOCUMENT message type");
            return DocumentKind.UNKNOWN;
        }

        // For document messages the text, not a separate field, is what fromExtension inspects.
        return FileTypeResolver.fromExtension(getText());
    }

    public OriginalSender getOriginalSender() {
        return originalSender;
    }

    public boolean isReply() {
        return reply;
    }

    public ReplyData getReplyData() {
        return replyData;
    }

    public boolean isEdited() {
        return edited;
    }

    public StickerData getSticker() {
        return sticker;
    }

    public MessageContentBuilder toBuilder() {
        // Copies every field, including the URLs as they stand now, so calling build on the result
        // gives a separate content with the same values. The text is copied after null
        // normalisation, so it is never null here.
        return new MessageContentBuilder()
                .setText(text)
                .setType(type)
                .setMediaThumbnailUrl(mediaThumbnailUrl)
                .setMediaDownloadUrl(mediaDownloadUrl)
                .setMediaSize(mediaSize)
                .setMediaWidth(mediaWidth)
                .setMediaHeight(mediaHeight)
                .setForwarded(forwarded)
                .setOriginalSender(originalSender)
                .setReply(reply)
                .setReplyData(replyData)
                .setEdited(edited)
                .setSticker(sticker);
    }

    /**
     * Collects values through chained setters that each return the same builder. It does no
     * validation itself; the MessageContent constructor does the checks.
     */
    public static final class MessageContentBuilder {
        private String text;
        private MessageType type;
        private String mediaThumbnailUrl;
        private String mediaDownloadUrl;
        private int mediaSize;
        private int mediaWidth;
        private int mediaHeight;
        private boolean forwarded; // Message is Forwarded
        private OriginalSender originalSender; // Contains original sender data if Forwarded is true
        private boolean reply; // Message is Replied
        private ReplyData replyData; // Contains original message data if Reply is true
        private boolean edited; // Message is Edited
        private StickerData sticker; // Contains Sticker ids if the message is Sticker

        public MessageContentBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public MessageContentBuilder setType(MessageType type) {
            this.type = type;
            return this;
        }

        public MessageContentBuilder setMediaThumbnailUrl(String mediaThumbnailUrl) {
            this.mediaThumbnailUrl = mediaThumbnailUrl;
            return this;
        }

        public MessageContentBuilder setMediaDownloadUrl(String mediaDownloadUrl) {
            this.mediaDownloadUrl = mediaDownloadUrl;
            return this;
        }

        public MessageContentBuilder setMediaSize(int mediaSize) {
            this.mediaSize = mediaSize;
            return this;
        }

        public MessageContentBuilder setMediaWidth(int mediaWidth) {
            this.mediaWidth = mediaWidth;
            return this;
        }

        public MessageContentBuilder setMediaHeight(int mediaHeight) {
            this.mediaHeight = mediaHeight;
            return this;
        }

        public MessageContentBuilder setForwarded(boolean forwarded) {
            this.forwarded = forwarded;
            return this;
        }

        public MessageContentBuilder setOriginalSender(OriginalSender originalSender) {
            this.originalSender = originalSender;
            return this;
        }

        public MessageContentBuilder setReply(boolean reply) {
            this.reply = reply;
            return this;
        }

        public MessageContentBuilder setReplyData(ReplyData replyData) {
            this.replyData = replyData;
            return this;
        }

        public MessageContentBuilder setEdited(boolean edited) {
            this.edited = edited;
            return this;
        }

        public MessageContentBuilder setSticker(StickerData sticker) {
            this.sticker = sticker;
            return this;
        }

        public MessageContent build() {
            // Each call makes a new content from the current builder values, so the builder can be
            // reused. A missing type is checked here through the constructor.
            return new MessageContent(this);
        }
    }
}
