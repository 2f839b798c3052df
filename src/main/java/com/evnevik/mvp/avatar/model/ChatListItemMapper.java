/*
 * Builds the chat list's rows and the forward list's rows from conversations, as seen by one
 * visible profile. toChatListItem walks every message once to collect attachment previews and spot
 * sending errors, works out the muted state, and then asks the shared static helpers for the last
 * message's kind, its summary text and the unread flag. toForwardItem reuses the same helpers, so
 * both lists label a conversation the same way. Sent versus received is decided by comparing the
 * sender's profile id with the visible profile id, so a null visible id makes every message count
 * as received. The date formatter is the only state held.
 */
package com.evnevik.mvp.avatar.model;

import com.evnevik.domain.conversations.models.ChatMessageWithDownloadInfo;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationWithMessages;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewItemViewModel;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewList;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.util.RelativeDateFormatter;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns conversations into chat list rows and forward-target rows, as seen by the visible
 * profile: which side sent the last message, whether it is unread, and what it carried.
 */
public class ChatListItemMapper {
    /**
     * Used only when the conversation has a last message date; without one the row's activity time
     * stays null.
     */
    private final RelativeDateFormatter dateFormatter;

    @Inject
    public ChatListItemMapper(RelativeDateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * The listener becomes the preview list's presenter here, though ChatListViewModel.setItems
     * later sets its own listener on the same list.
     */
    public ChatListItemViewModel toChatListItem(ConversationWithMessages conversationWithMessages,
                                                MessageClickListener listener,
                                                String visibleProfileId) {
        Conversation conversation = conversationWithMessages.getConversation();
        PlainChatMessage lastMessage = conversation.getLastMessage();
        // Set when any message has a sending error, not only the last one, so one failed message
        // anywhere marks the whole row.
        boolean sendingError = false;
        List<AttachmentPreviewItemViewModel> previews = new ArrayList<>();
        for (ChatMessageWithDownloadInfo info : conversationWithMessages.getMessages()) {
            PlainChatMessage message = info.getPlainChatMessage();
            if (message.getStatus() == MessageStatus.SENDING_ERROR) {
                sendingError = true;
            }
            // Text and other types give no preview and are skipped; previews keep the order of the
            // messages.
            AttachmentPreviewItemViewModel preview = toPreview(message, info.isDownloaded());
            if (preview != null) {
                previews.add(preview);
            }
        }
        AttachmentPreviewList previewList = new AttachmentPreviewList(previews);
        previewList.setPresenter(listener);
        // Only FOREVER, or UNTIL_TIME with a time still ahead, counts as muted; for example a mute
        // until 18:00 checked at 17:30 is muted, while at 18:05 the row is not muted and its
        // mutedUntil is null.
        LocalDateTime mutedUntil = conversation.getMutedUntil();
        boolean muted = conversation.getMutedState() == Conversation.MutedState.FOREVER
                || (conversation.getMutedState() == Conversation.MutedState.UNTIL_TIME
                && mutedUntil != null && mutedUntil.isAfter(LocalDateTime.now()));
        // The group avatar is passed only for groups, and burn-on-read counts as on only for a
        // time above zero, so a null or zero time means off.
        return new ChatListItemViewModel(
                conversation.getId(),
                conversation.getDisplayName(visibleProfileId),
                toSimpleProfiles(conversation.getProfiles()),
                conversation.isGroup() ? conversation.getAvatarUrl() : null,
                lastMessageKind(lastMessage, visibleProfileId),
                lastMessageText(conversation, lastMessage),
                conversation.getLastMessageDate() != null ? dateFormatter.formatMessageTime(conversation) : null,
                hasNewMessages(conversation, lastMessage, visibleProfileId),
                sendingError,
                muted,
                muted ? mutedUntil : null,
                conversation.getBurnOnReadTime() != null && conversation.getBurnOnReadTime() > 0,
                previewList);
    }

    /**
     * Only the last message is looked at, so the forward row has no previews and no error, muted
     * or unread state.
     */
    public ForwardConversation toForwardItem(Conversation conversation, String visibleProfileId) {
        PlainChatMessage lastMessage = conversation.getLastMessage();
        // The file name is the content text of a document; for every other type, and for no last
        // message, it is null.
        String fileName = lastMessage != null && lastMessage.getContent().getType() == MessageType.DOCUMENT
                ? lastMessage.getContent().getText() : null;
        return new ForwardConversation(
                conversation.getId(),
                conversation.getDisplayName(visibleProfileId),
                toSimpleProfiles(conversation.getProfiles()),
                lastMessageKind(lastMessage, visibleProfileId),
                lastMessageText(conversation, lastMessage),
                fileName);
    }

    /**
     * Maps PHOTO, VIDEO and DOCUMENT to their preview kinds and passes the downloaded flag through
     * unchanged; a document also passes its document type.
     */
    private static AttachmentPreviewItemViewModel toPreview(PlainChatMessage message, boolean downloaded) {
        switch (message.getContent().getType()) {
            case PHOTO:
                return new ImageAttachmentPreviewViewModel(message, downloaded);
            case VIDEO:
                return new VideoAttachmentPreviewViewModel(message, downloaded);
            case DOCUMENT:
                return new FileAttachmentPreviewViewModel(message, message.getContent().getDocumentType(), downloaded);
            default:
                return null;
        }
    }

    /**
     * Copies id, name, avatar URL and deleted flag of each profile in the same order; an empty
     * list gives an empty result.
     */
    private static List<SimpleProfile> toSimpleProfiles(List<Profile> profiles) {
        List<SimpleProfile> result = new ArrayList<>();
        for (Profile profile : profiles) {
            result.add(new SimpleProfile(profile.getId(), profile.getName(), profile.getAvatarUrl(), profile.isDeleted()));
        }
        return result;
    }

    /**
     * Null when the conversation has no message yet.
     */
    static LastMessageKind lastMessageKind(PlainChatMessage message, String visibleProfileId) {
        if (message == null) {
            return null;
        }
        // For example, with visible id "a", a photo from "a" is SENT_PHOTO and one from "b" is
        // RECEIVED_PHOTO; a null visible id or a null sender id gives the received kind.
        boolean sent = visibleProfileId != null && visibleProfileId.equals(message.getHeader().getSenderProfileId());
        switch (message.getContent().getType()) {
            case PHOTO:
                return sent ? LastMessageKind.SENT_PHOTO : LastMessageKind.RECEIVED_PHOTO;
            case DOCUMENT:
                return sent ? LastMessageKind.SENT_FILE : LastMessageKind.RECEIVED_FILE;
            case VIDEO:
                return sent ? LastMessageKind.SENT_VIDEO : LastMessageKind.RECEIVED_VIDEO;
            // Every other type maps to TEXT whichever side sent it.
            default:
                return LastMessageKind.TEXT;
        }
    }

    /**
     * The text itself for a text message; for a received attachment the file name (documents) or
     * the sender's name (photos, videos), which the summary strings take as their argument.
     */
    private static String lastMessageText(Conversation conversation, PlainChatMessage message) {
        if (message == null) {
            return null;
        }
        MessageType type = message.getContent().getType();
        if (type == MessageType.PHOTO || type == MessageType.VIDEO) {
            // A sender missing from the conversation's profiles gives null; for sent photos and
            // videos the row ignores this text anyway.
            return conversation.findProfileOptional(message.getHeader().getSenderProfileId()).map(Profile::getName).orElse(null);
        }
        // Text and document messages both use the content text, which for a document is its file
        // name.
        return message.getContent().getText();
    }

    /**
     * Unread when the last message came from someone else after the conversation was last read.
     */
    private static boolean hasNewMessages(Conversation conversation, PlainChatMessage lastMessage, String visibleProfileId) {
        // The visible profile's own last message never counts as unread.
        if (lastMessage == null || (visibleProfileId != null && visibleProfileId.equals(lastMessage.getHeader().getSenderProfileId()))) {
            return false;
        }
        LocalDateTime lastReadAt = conversation.getLastReadAt();
        LocalDateTime lastMessageDate = conversation.getLastMessageDate();
        // Never read means unread; for example read at 10:00 with the last message at 10:05 is
        // unread, equal times are not, and a missing last message date with a read time is not.
        return lastReadAt == null || (lastMessageDate != null && lastMessageDate.isAfter(lastReadAt));
    }
}
