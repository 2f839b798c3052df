/*
 * Holds the bindable display state of one chat message so that data-binding layouts can render it
 * and a list differ can compare items. A subclass builder collects the values, and the constructor
 * checks the required ones before copying them. Layout flags such as avatar, status and
 * sender-name visibility, and the read-indicator list, are not taken from the builder: they start
 * at defaults and change only through setters, most of which raise change notifications. Identity
 * comes from the message id and exact class alone, while isSameAs also compares the visible state,
 * so an item with the same id but changed flags counts as the same item with new content.
 */
package com.evnevik.mvp.chat.view.message2;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.OriginalSender;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.content.ChatUserViewItem;
import com.evnevik.mvp.chat.view.content.MessageStatusIndicator;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.util.StringsKt;
import com.evnevik.util.emoji.EmojiConverter;
import com.evnevik.util.exceptions.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ChatMessageViewModel extends BaseObservable implements ChatListItem, Serializable {
    /**
     * Sole input to equals and hashCode; it never changes after construction, so the hash stays
     * stable while the item sits in hashed collections.
     */
    private final String id;
    private org.threeten.bp.LocalDateTime timestamp;
    /**
     * Profiles shown as having read the message, in insertion order; the builder never fills it,
     * only the read-indicator methods below do, and duplicates are not rejected.
     */
    private final List<SimpleProfile> readIndicators = new ArrayList<>();
    private final String senderProfileId;
    private final boolean forwarded;
    private final boolean reply;
    /**
     * Raw text; the constructor turns a null from the builder into an empty string, and
     * getDisplayMessage converts it on every read.
     */
    private String message;
    private String senderName;
    private String senderAvatarUrl;
    private MessageStatus status;
    private OriginalSender originalSender;
    private String replyText;
    /**
     * The view flags from here down to enabled are not set by the constructor and keep these
     * defaults until their setters run.
     */
    private boolean showAvatar;
    private boolean showStatus = false;
    private boolean profileDeleted = false;
    private boolean showSenderName = false;
    private boolean pending = false;
    private boolean enabled = true;
    private boolean edited;
    private Integer burnOnReadTime;
    private org.threeten.bp.LocalDateTime expirationTime;
    /**
     * Set only from the builder and read back through isOutgoing.
     */
    private boolean owner;

    /**
     * Required builder values are checked before any field is assigned, so a failed check leaves
     * no partly filled object; optional values such as avatar URL, reply text, burn time and
     * expiration time may stay null.
     */
    public ChatMessageViewModel(Builder builder) {
        Preconditions.checkNotEmpty(builder.id);
        Preconditions.checkNotNull(builder.senderProfileId);
        Preconditions.checkNotNull(builder.senderName);
        Preconditions.checkNotNull(builder.timestamp);
        Preconditions.checkNotNull(builder.status);

        this.id = builder.id;
        // A null text becomes an empty string, so a freshly built item always gives
        // getDisplayMessage a non-null value.
        this.message = builder.message == null ? "" : builder.message;
        this.timestamp = builder.timestamp;
        this.senderProfileId = builder.senderProfileId;

        this.senderName = builder.senderName;
        this.senderAvatarUrl = builder.senderAvatarUrl;

        this.status = builder.status;
        this.forwarded = builder.forwarded;
        this.originalSender = builder.originalSender;
        this.profileDeleted = builder.profileDeleted;
        this.reply = builder.reply;

        this.replyText = builder.replyText;
        this.edited = builder.edited;
        this.burnOnReadTime = builder.burnOnReadTime;
        this.expirationTime = builder.expirationTime;
        this.owner = builder.owner;
    }

    @Override
    public boolean isSameAs(ChatListItem other) {
        // Two steps: equals first matches the id and exact class, which also means the cast below
        // cannot fail; then the fields that change the rendered row are compared.
        if (this.equals(other)) {
            ChatMessageViewModel newModel = (ChatMessageViewModel) other;

            return this.isShowAvatar() == newModel.isShowAvatar()
                    && this.isShowStatus() == newModel.isShowStatus()
                    && this.readIndicators.containsAll(newModel.readIndicators)
                    && newModel.readIndicators.containsAll(this.readIndicators)
                    && this.status == newModel.status
                    && this.profileDeleted == newModel.profileDeleted
                    && this.edited == newModel.edited;
        }

        // A different id or class means a different item, whatever its content.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so two concrete subclasses sharing an id are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessageViewModel that = (ChatMessageViewModel) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only the id.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "ChatMessageViewModel{"
                + "id='" + id + '\''
                + ", message='" + message + '\''
                + ", timestamp=" + timestamp
                + ", senderProfileId='" + senderProfileId + '\''
                + ", senderName='" + senderName + '\''
                + ", senderAvatarUrl='" + senderAvatarUrl + '\''
                + ", messageReadIndicators=" + readIndicators
                + ", messageStatus=" + status
                + ", showAvatar=" + showAvatar
                + ", showStatus=" + showStatus
                + ", isForwarded=" + forwarded
                + ", originalSender=" + originalSender
                + ", profileDeleted=" + profileDeleted
                + ", isReply=" + reply
                + ", replyText=" + replyText
                + ", isEdited=" + edited
                + ", burnOnReadTime=" + burnOnReadTime
                + ", expirationTime=" + expirationTime
                + ", isOwner=" + owner
                + '}';
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * The indicator properties are notified along with the status because getReadIndicatorItem
     * builds its status indicator from this value.
     */
    public void setStatus(MessageStatus status) {
        this.status = status;
        notifyPropertyChanged(BR.messageStatus);
        notifyPropertyChanged(BR.singleIndicatorPresent);
        notifyPropertyChanged(BR.messageIndicator);
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
        notifyPropertyChanged(BR.showStatus);
    }

    public String getId() {
        return id;
    }

    /**
     * Runs the emoji conversion on each call rather than caching, so the result follows the latest
     * setMessage.
     */
    public String getDisplayMessage() {
        return EmojiConverter.INSTANCE.convert(message);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    public org.threeten.bp.LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(org.threeten.bp.LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public String getSenderProfileId() {
        return senderProfileId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
        notifyPropertyChanged(BR.senderName);
    }

    public String getSenderAvatarUrl() {
        return senderAvatarUrl;
    }

    public void setSenderAvatarUrl(String senderAvatarUrl) {
        this.senderAvatarUrl = senderAvatarUrl;
        notifyPropertyChanged(BR.senderAvatarUrl);
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
        notifyPropertyChanged(BR.showAvatar);
    }

    public boolean isForwarded() {
        return forwarded;
    }

    public boolean isForwardedOrReply() {
        return forwarded || reply;
    }

    public boolean isProfileDeleted() {
        return profileDeleted;
    }

    public void setProfileDeleted(boolean profileDeleted) {
        this.profileDeleted = profileDeleted;
        notifyPropertyChanged(BR.profileDeleted);
    }

    /**
     * Each call wraps every stored profile in a new ChatUserViewItem and widens it to
     * StatusIndicator; the explicit Function casts fix the mapped types for the stream. An empty
     * indicator list gives an empty result.
     */
    public List<StatusIndicator> getReadIndicators() {
        return Stream.of(readIndicators)
                .map((Function<SimpleProfile, ChatUserViewItem>) ChatUserViewItem::new)
                .map((Function<ChatUserViewItem, StatusIndicator>) ChatMessageViewModel::toStatusIndicator)
                .toList();
    }

    // Widens a read-indicator item to the common indicator type.
    private static StatusIndicator toStatusIndicator(ChatUserViewItem chatUserViewItem) {
        return chatUserViewItem;
    }

    /**
     * ArrayList.add always returns true, so every call appends, even for a profile already
     * present, and always notifies.
     */
    public void addReadIndicator(SimpleProfile indicator) {
        boolean hasChanged = readIndicators.add(indicator);
        if (hasChanged) {
            notifyPropertyChanged(BR.messageReadIndicators);
        }
    }

    /**
     * Removes only the first equal element; it notifies only when one was found, so removing an
     * absent profile changes nothing and stays silent.
     */
    public void removeReadIndicator(SimpleProfile indicator) {
        boolean hasChanges = readIndicators.remove(indicator);
        if (hasChanges) {
            notifyPropertyChanged(BR.messageReadIndicators);
        }
    }

    /**
     * Replaces the first element equal to the argument with the argument itself, keeping its
     * position, so a newer profile object that compares equal takes the stored one's place. When
     * no element matches, nothing happens and no notification fires.
     */
    public void updateReadIndicator(SimpleProfile indicator) {
        if (readIndicators.contains(indicator)) {
            int index = readIndicators.indexOf(indicator);
            readIndicators.set(index, indicator);
            notifyPropertyChanged(BR.messageReadIndicators);
        }
    }

    public boolean hasSingleReadIndicator() {
        return readIndicators.size() == 1;
    }

    /**
     * True exactly when getReadIndicatorItem returns non-null, so a layout can decide visibility
     * by the same rule.
     */
    public boolean isSingleReadOrStatus() {
        return readIndicators.size() == 1 || showStatus;
    }

    /**
     * A lone reader wins over the status: one indicator gives that reader's item even when
     * showStatus is set. With zero or two or more readers, showStatus true gives a status
     * indicator for the current status (for example, three readers plus showStatus yields the
     * status), and otherwise the result is null.
     */
    public StatusIndicator getReadIndicatorItem() {
        if (readIndicators.size() == 1) {
            return new ChatUserViewItem(readIndicators.get(0));
        } else if (showStatus) {
            return new MessageStatusIndicator(status);
        } else {
            return null;
        }
    }

    public boolean hasMultipleReadIndicators() {
        return readIndicators.size() > 1;
    }

    public OriginalSender getOriginalSender() {
        return originalSender;
    }

    public void setOriginalSender(OriginalSender originalSender) {
        this.originalSender = originalSender;
    }

    public String getOriginalSenderName() {
        // Gives an empty string instead of null when no original sender is set.
        return originalSender != null ? originalSender.getName() : "";
    }

    public boolean hasForwardedSenderName() {
        // All three conditions must hold: the forwarded flag, a non-null original sender, and a
        // name that is neither null nor blank; a reply that carries an original sender but is not
        // forwarded returns false.
        return forwarded && originalSender != null && !StringsKt.isNullOrBlank(originalSender.getName());
    }

    public boolean isReply() {
        return reply;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
        notifyPropertyChanged(BR.replyText);
    }

    public boolean isShowSenderName() {
        return showSenderName;
    }

    public void setShowSenderName(boolean showSenderName) {
        this.showSenderName = showSenderName;
        notifyPropertyChanged(BR.selectionEnabled);
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
        notifyPropertyChanged(BR.selected);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.longPressActionEnabled);
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
        notifyPropertyChanged(BR.edited);
    }

    public org.threeten.bp.LocalDateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(org.threeten.bp.LocalDateTime expirationTime) {
        this.expirationTime = expirationTime;
        // hasExpirationTime derives from this field, so the expirable-message property is notified
        // alongside the time itself; passing null turns that flag off.
        notifyPropertyChanged(BR.expirationTime);
        notifyPropertyChanged(BR.expirableMessage);
    }

    public Integer getBurnOnReadTime() {
        return burnOnReadTime;
    }

    public boolean hasExpirationTime() {
        return expirationTime != null;
    }

    public boolean isOutgoing() {
        // Reads only the owner flag given to the builder; the concrete subclass plays no part.
        return owner;
    }

    /**
     * Collects constructor input; each subclass supplies build, so a caller holding this base type
     * still gets the right concrete model. Setters return this base type, so a chain ends with
     * build rather than a subclass's create. Booleans default to false and objects to null; id,
     * sender profile id, sender name, timestamp and status must be set before building or the
     * constructor's checks reject the builder.
     */
    public static abstract class Builder {
        private String id;
        private String message;
        private org.threeten.bp.LocalDateTime timestamp;
        private String senderProfileId;
        private String senderName;
        private String senderAvatarUrl;
        private MessageStatus status;
        private boolean forwarded;
        private OriginalSender originalSender;
        private boolean profileDeleted = false;
        private boolean reply;
        private String replyText;
        private boolean edited;
        private Integer burnOnReadTime;
        private org.threeten.bp.LocalDateTime expirationTime;
        private boolean owner;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTimestamp(org.threeten.bp.LocalDateTime timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setSenderProfileId(String senderProfileId) {
            this.senderProfileId = senderProfileId;
            return this;
        }

        public Builder setSenderName(String senderName) {
            this.senderName = senderName;
            return this;
        }

        public Builder setSenderAvatarUrl(String senderAvatarUrl) {
            this.senderAvatarUrl = senderAvatarUrl;
            return this;
        }

        public Builder setStatus(MessageStatus status) {
            this.status = status;
            return this;
        }

        public Builder setForwarded(boolean forwarded) {
            this.forwarded = forwarded;
            return this;
        }

        public Builder setOriginalSender(OriginalSender originalSender) {
            this.originalSender = originalSender;
            return this;
        }

        public Builder setProfileDeleted(boolean profileDeleted) {
            this.profileDeleted = profileDeleted;
            return this;
        }

        public Builder setReply(boolean reply) {
            this.reply = reply;
            return this;
        }

        public Builder setReplyText(String replyText) {
            this.replyText = replyText;
            return this;
        }

        public Builder setEdited(boolean edited) {
            this.edited = edited;
            return this;
        }

        public Builder setBurnOnReadTime(Integer burnOnReadTime) {
            this.burnOnReadTime = burnOnReadTime;
            return this;
        }

        public Builder setExpirationTime(org.threeten.bp.LocalDateTime expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        public Builder setOwner(boolean owner) {
            this.owner = owner;
            return this;
        }

        /**
         * Each concrete builder returns its own model type here.
         */
        public abstract ChatMessageViewModel build();
    }
}
