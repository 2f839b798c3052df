/*
 * Contract between the chat presenter and its Android view. The presenter calls these methods to
 * show messages, dialogs, panels and navigation. It passes a ChatViewListener through setListener
 * to receive input, message, keyboard and header events. Paging is driven through onPageLoaded,
 * refreshMessages, setRefreshing and hasPendingMessages, and panel layout through
 * showOriginalMessage, resetLayout, showStickerPicker and setStickersVisible.
 */
package com.evnevik.mvp.chat.view;

import android.net.Uri;
import android.view.View;

import com.annimon.stream.Optional;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.view.bubble.ChatViewModel;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.util.ValueChangeListener;

import rx.functions.Action0;

import java.io.File;
import java.util.List;

public interface ChatView extends ScreenView {
    /**
     * In ChatViewImpl, true sets the IME no-personalized-learning flag on the message input and
     * false clears it; other IME options are kept.
     */
    void setIncognitoKeyboard(boolean enabled);

    /**
     * ChatViewImpl calls this handler only for a hardware-keyboard Enter press, on its down event.
     */
    void setEditorActionListener(Action0 handler);

    /**
     * ChatViewImpl calls this handler only for a hardware-keyboard Up arrow press, on its down
     * event.
     */
    void setKeyListener(Action0 handler);

    void requestInputFocus();

    void setStatusBarSelected();

    void setStatusBarDefault();

    /**
     * ChatViewImpl passes the count to pagination and turns paging on, so this should follow every
     * page load, the first one included.
     */
    void onPageLoaded(int itemCount);

    void showPopup(View view, String message);

    /**
     * In ChatViewImpl each call creates a new AttachmentDialog, which later start calls
     * reconfigure.
     */
    void openAttachmentDialog(String photoPath, String conversationId);

    void showMessage(String message);

    void showMessage(int res);

    void openProfileInfo(String profileId);

    void showStickerPicker(StickerPickerView stickerPickerView);

    void showCancelableConfirm(Action0 confirmHandler);

    void forwardMessages(List<OriginalMessageParam> param);

    void showReactionPicker(ChatMessageViewModel message, View anchorView, boolean disabled, Optional<Profile> profile);

    void setItemChosenListener(BurnOnReadNavigator.ItemChosenListener listener);

    void showChatBanner(SavedAttachment attachment);

    void shareAttachment(SavedAttachment attachment);

    void shareText(String text);

    /** Shares the invitation to the app with the own handle, as the contacts screen does. */
    void shareInvite(String handle);

    void showImageSelector(Uri uri, LinkRepository linkRepository);

    void openMedia(Uri uri);

    void setStickersVisible(boolean visible);

    void sendAttachment(AttachmentType type, Uri uri, String mime);

    void showAction(int errorMessageRes, int errorActionTitleRes, View.OnClickListener onClickListener);

    /**
     * In ChatViewImpl a null Uri sends the support mail without an attachment.
     */
    void sendSupportEmail(Uri attachmentFile);

    void uploadFile(File file);

    void openAttachments();

    void showRecipient(String originator);

    void showRenameDialog(String title, ValueChangeListener valueChangeListener);

    void showEditNotAllowed();

    void showDialog(String message);

    void openProfile(String profile);

    void showNotification(String message);

    void restoreLayout();

    void dismissInput();

    /** Leaves the chat, as the back key does. */
    void navigateBack();

    void setListener(final ChatViewListener chatViewListener);

    /**
     * ChatViewImpl binds the model and recolours the header bar whenever the header model reports
     * a change.
     */
    void showFooter(ChatViewModel viewModel);

    void showKeyboard();

    void showStickersPanel();

    /**
     * In ChatViewImpl this collapses the original-message panel and empties it when the animation
     * ends.
     */
    void resetLayout();

    void playVideo(EncryptedMediaContent encryptedMediaContent);

    void openGroupDetails(String conversationId);

    void scrollToBottom();

    void refreshMessages();

    /**
     * With updated true ChatViewImpl also animates the original-message panel into place; with
     * false it only adds the content when the panel is empty.
     */
    void showOriginalMessage(OriginalMessageView view, boolean updated);

    /**
     * Must run before openBurnOnReadSettings, which reads the model kept by this call.
     */
    void showBurnOnReadInfo(BurnOnReadViewModel viewModel);

    /** Opens the burn-on-read settings of the conversation shown in showBurnOnReadInfo. */
    void openBurnOnReadSettings();

    /**
     * In ChatViewImpl this writes the same pagination loading flag that hasPendingMessages reads,
     * so setRefreshing(true) makes hasPendingMessages return true.
     */
    void setRefreshing(boolean refreshing);

    boolean hasPendingMessages();

    /**
     * Events from the chat view to its presenter; ChatViewImpl also hands the current instance to
     * the context menu dialog and binds it to the input layout.
     */
    interface ChatViewListener {
        void onBackPressed();

        void onSearchQuery(String query);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onMessageRead(ChatMessageViewModel item);

        void onVideoAttachmentClick(ChatMessageViewModel item);

        void onMessageEdit(ChatMessageViewModel item);

        void onMessageDelete(ChatMessageViewModel item);

        void onMessageReply(ChatMessageViewModel item);

        void onMessageForward(ChatMessageViewModel item);

        void onMessageStar(ChatMessageViewModel item);

        void onMessagesSelected(List<ChatMessageViewModel> messages);

        /**
         * ChatViewImpl calls this with the page number that pagination requests in loadPage.
         */
        void onMessageCountChanged(int count);

        void onMessageLongClick(ChatMessageViewModel item);

        void onMicClick();

        void onCameraClick();

        void onLocationClick();

        void onContactClick();

        void onPollClick();

        void onEmojiClick();

        void onStickerClick();

        void onAttachClick();

        void onSendClick();

        void onScrollToBottom();

        void onLoadMore();

        void onKeyboardShown();

        void onKeyboardHidden();

        // Header (ProfileHeaderBinding) callbacks.
        void onAvatarClicked();

        void onCoverImageClicked();

        void onBackgroundClicked();

        void onMoreClicked();

        void onMuteClicked();

        void onInviteClicked();

        void onShareClicked();
    }
}
