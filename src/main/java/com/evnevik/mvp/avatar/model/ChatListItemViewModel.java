/*
 * Immutable row of the chat list, filled by ChatListItemMapper. The colour, icon and preview-text
 * getters are all derived from lastMessageKind, newMessages and messagesWithSendingError, and a
 * sending error takes precedence over the unread state. equals compares every field while hashCode
 * uses only the id, which keeps equal rows at equal hashes.
 */
package com.evnevik.mvp.avatar.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewList;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the chat list: the conversation's name and avatars, a summary of its last message,
 * its unread / error / muted / burn-on-read state and the previews of its attachments.
 */
public class ChatListItemViewModel {
    private final String id;
    private final String header;
    private final List<SimpleProfile> profiles;
    private final String groupAvatarUrl;
    /**
     * Null when the conversation has no message yet; the icon and preview text then show nothing
     * unless there is a sending error.
     */
    private final LastMessageKind lastMessageKind;
    /**
     * Its meaning depends on lastMessageKind: the message text for TEXT, the sender's or file name
     * for received attachments, and unused for sent ones.
     */
    private final String lastMessageText;
    private final String lastActivityTime;
    private final boolean newMessages;
    private final boolean messagesWithSendingError;
    private final boolean muted;
    /**
     * Non-null only while a timed mute is still running, as set by ChatListItemMapper.
     */
    private final LocalDateTime mutedUntil;
    private final boolean burnOnReadTurnedOn;
    private final AttachmentPreviewList previewViewModel;

    public ChatListItemViewModel(String id, String header, List<SimpleProfile> profiles, String groupAvatarUrl,
                                 LastMessageKind lastMessageKind, String lastMessageText, String lastActivityTime,
                                 boolean newMessages, boolean messagesWithSendingError, boolean muted,
                                 LocalDateTime mutedUntil, boolean burnOnReadTurnedOn,
                                 AttachmentPreviewList previewViewModel) {
        this.id = id;
        this.header = header;
        // The row keeps its own copy, so later changes to the caller's list do not reach it;
        // getProfiles hands out this copy itself.
        this.profiles = new ArrayList<>(profiles);
        this.groupAvatarUrl = groupAvatarUrl;
        this.lastMessageKind = lastMessageKind;
        this.lastMessageText = lastMessageText;
        this.lastActivityTime = lastActivityTime;
        this.newMessages = newMessages;
        this.messagesWithSendingError = messagesWithSendingError;
        this.muted = muted;
        this.mutedUntil = mutedUntil;
        this.burnOnReadTurnedOn = burnOnReadTurnedOn;
        this.previewViewModel = previewViewModel;
    }

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public List<SimpleProfile> getProfiles() {
        return profiles;
    }

    public String getGroupAvatarUrl() {
        return groupAvatarUrl;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public boolean hasNewMessages() {
        return newMessages;
    }

    public boolean hasMessagesWithSendingError() {
        return messagesWithSendingError;
    }

    public boolean isMuted() {
        return muted;
    }

    public LocalDateTime getMutedUntil() {
        return mutedUntil;
    }

    public boolean isBurnOnReadTurnedOn() {
        return burnOnReadTurnedOn;
    }

    public AttachmentPreviewList getPreviewViewModel() {
        return previewViewModel;
    }

    /**
     * Colour resource of the preview text: errors first, then unread, else the quiet grey.
     */
    public int getLastMessageColor() {
        // For example, a row that is both unread and failed shows the error colour.
        if (messagesWithSendingError) {
            return R.color.error;
        }
        return newMessages ? R.color.text_strong : R.color.text_gray;
    }

    /**
     * Only the unread state matters here; a sending error leaves the timestamp in the normal
     * colours.
     */
    public int getTimestampColor() {
        return newMessages ? R.color.waterBlue : R.color.text_gray;
    }

    /**
     * Icon in front of the preview text: the failed icon for a sending error, else one per
     * attachment kind; plain text has none.
     */
    public Drawable getLastMessageIcon(Context context) {
        int icon;
        // The failed icon is checked before the null kind, so it shows even when there is no last
        // message kind.
        if (messagesWithSendingError) {
            icon = R.drawable.ic_faild_msg;
        } else if (lastMessageKind == null) {
            return null;
        } else {
            switch (lastMessageKind) {
                case RECEIVED_PHOTO:
                case SENT_PHOTO:
                    icon = R.drawable.ic_photo_msg;
                    break;
                case RECEIVED_FILE:
                case SENT_FILE:
                    icon = R.drawable.ic_file_msg;
                    break;
                case RECEIVED_VIDEO:
                case SENT_VIDEO:
                    icon = R.drawable.ic_player_btn;
                    break;
                // TEXT has no icon.
                default:
                    return null;
            }
        }
        // Resolved against the given context, so the drawable follows that context's resources.
        return ContextCompat.getDrawable(context, icon);
    }

    /**
     * Text of the last message, or for an attachment the same summary the forward list shows.
     * A conversation without messages has no preview.
     */
    public CharSequence getPreviewText(Context context) {
        if (lastMessageKind == null) {
            return null;
        }
        // Received kinds fill their string with lastMessageText, such as the sender's or file
        // name; sent kinds take no argument.
        switch (lastMessageKind) {
            case RECEIVED_PHOTO:
                return context.getString(R.string.conversation__last_message_received_photo, lastMessageText);
            case SENT_PHOTO:
                return context.getString(R.string.conversation__last_message_sent_photo);
            case RECEIVED_FILE:
                return context.getString(R.string.conversation__last_message_received_file, lastMessageText);
            case SENT_FILE:
                return context.getString(R.string.conversation__last_message_sent_file);
            case RECEIVED_VIDEO:
                return context.getString(R.string.conversation__last_message_received_video, lastMessageText);
            case SENT_VIDEO:
                return context.getString(R.string.conversation__last_message_sent_video);
            default:
                // For TEXT the message text is returned as it is.
                return lastMessageText;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatListItemViewModel that = (ChatListItemViewModel) o;
        // Every field takes part, so any change to the preview list, profiles or muted state makes
        // two rows unequal; the enum is compared by identity and id is compared without a null
        // check.
        return newMessages == that.newMessages
                && messagesWithSendingError == that.messagesWithSendingError
                && muted == that.muted
                && burnOnReadTurnedOn == that.burnOnReadTurnedOn
                && id.equals(that.id)
                && equal(header, that.header)
                && profiles.equals(that.profiles)
                && equal(groupAvatarUrl, that.groupAvatarUrl)
                && lastMessageKind == that.lastMessageKind
                && equal(lastMessageText, that.lastMessageText)
                && equal(lastActivityTime, that.lastActivityTime)
                && equal(mutedUntil, that.mutedUntil)
                && equal(previewViewModel, that.previewViewModel);
    }

    /**
     * Null-safe comparison used for the fields that may be null.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Rows that are equal share their id, so a hash on the id alone stays consistent with
        // equals; rows differing only in content share a hash.
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Lists only the id, header, kind and unread flag.
        return "ChatListItemViewModel{" +
                "id='" + id + '\'' +
                ", header='" + header + '\'' +
                ", lastMessageKind=" + lastMessageKind +
                ", newMessages=" + newMessages +
                '}';
    }
}
