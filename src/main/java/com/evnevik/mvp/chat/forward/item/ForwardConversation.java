/*
 * Holds one conversation offered as a forward target: its id, its title, its participant profiles
 * and a summary of its last message. The last-message kind drives isPhoto and isFile and picks
 * which localized string getLastMessageText builds. For received kinds, the stored text is passed
 * into that string as a format argument. equals and hashCode cover all six fields, so two
 * instances match only when every field matches.
 */
package com.evnevik.mvp.chat.forward.item;

import android.content.Context;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.avatar.model.LastMessageKind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardConversation implements Serializable {
    private final String conversationId;
    private final String title;
    private final ArrayList<SimpleProfile> profiles;
    /**
     * May be null, since the constructor does not check it; getLastMessageText then throws instead
     * of returning a preview.
     */
    private final LastMessageKind lastMessageKind;
    private final String lastMessageText;
    private final String fileName;

    public final String getFileName() {
        return this.fileName;
    }

    /**
     * Counts both directions; the video kinds return false here and from isFile.
     */
    public final boolean isPhoto() {
        return this.lastMessageKind == LastMessageKind.RECEIVED_PHOTO || this.lastMessageKind == LastMessageKind.SENT_PHOTO;
    }

    public final boolean isFile() {
        return this.lastMessageKind == LastMessageKind.RECEIVED_FILE || this.lastMessageKind == LastMessageKind.SENT_FILE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && Intrinsics.areEqual(getClass(), other.getClass())) {
            ForwardConversation conversation = (ForwardConversation) other;
            if (!Intrinsics.areEqual(this.conversationId, conversation.conversationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, conversation.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.profiles, conversation.profiles)) {
                return false;
            }
            if (this.lastMessageKind != conversation.lastMessageKind) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastMessageText, conversation.lastMessageText)) {
                return false;
            }
            return Intrinsics.areEqual(this.fileName, conversation.fileName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // conversationId, title and profiles are checked non-null in the constructor, so they are
        // hashed directly; the last three fields may be null and then count as 0 before each ×31
        // step.
        int hash = ((this.conversationId.hashCode() * 31 + this.title.hashCode()) * 31 + this.profiles.hashCode()) * 31;
        LastMessageKind kind = this.lastMessageKind;
        int kindHash = (hash + (kind != null ? kind.hashCode() : 0)) * 31;
        String text = this.lastMessageText;
        int textHash = (kindHash + (text != null ? text.hashCode() : 0)) * 31;
        String name = this.fileName;
        return textHash + (name != null ? name.hashCode() : 0);
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<SimpleProfile> getProfiles() {
        return (List) this.profiles;
    }

    /**
     * TEXT returns the stored text unchanged. Received photo, file and video pass the stored text
     * into their format string. Sent kinds use a fixed string with no argument.
     */
    public final CharSequence getLastMessageText(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LastMessageKind kind = this.lastMessageKind;
        if (kind != null) {
            switch (kind) {
                case TEXT:
                    return (CharSequence) this.lastMessageText;
                case RECEIVED_PHOTO:
                    return (CharSequence) context.getString(R.string.conversation__last_message_received_photo, this.lastMessageText);
                case SENT_PHOTO:
                    return (CharSequence) context.getString(R.string.conversation__last_message_sent_photo);
                case RECEIVED_FILE:
                    return (CharSequence) context.getString(R.string.conversation__last_message_received_file, this.lastMessageText);
                case SENT_FILE:
                    return (CharSequence) context.getString(R.string.conversation__last_message_sent_file);
                case RECEIVED_VIDEO:
                    return (CharSequence) context.getString(R.string.conversation__last_message_received_video, this.lastMessageText);
                case SENT_VIDEO:
                    return (CharSequence) context.getString(R.string.conversation__last_message_sent_video);
                // Any kind not listed above leaves the switch and reaches the exception below,
                // whose message names that kind.
                default:
                    break;
            }
        }

        StringBuilder builder = new StringBuilder().append("Not implemented LastMessageKind: ");
        LastMessageKind unhandledKind = this.lastMessageKind;
        // A null kind also ends up here and throws a NullPointerException before any message is
        // built.
        if (unhandledKind == null) {
            Intrinsics.throwNpe();
        }
        throw new IllegalStateException(builder.append(unhandledKind).toString());
    }

    public ForwardConversation(String conversationId, String title, List profiles, LastMessageKind lastMessageKind, String lastMessageText, String fileName) {
        Intrinsics.checkParameterIsNotNull(conversationId, "id");
        Intrinsics.checkParameterIsNotNull(title, "header");
        Intrinsics.checkParameterIsNotNull(profiles, "profiles");
        this.conversationId = conversationId;
        this.title = title;
        this.lastMessageKind = lastMessageKind;
        this.lastMessageText = lastMessageText;
        this.fileName = fileName;
        // The given list is copied into a new ArrayList, so later changes to the caller's list do
        // not show here; getProfiles hands out this held list itself.
        this.profiles = new ArrayList((Collection) profiles);
    }
}
