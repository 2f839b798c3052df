/*
 * Receives chat-screen callbacks through ChatView.ChatViewListener and turns each one into a
 * single Timber debug line. It keeps no state, reads no argument except one, and forwards nothing.
 * Only onPageLoadRequested puts an argument into its log text; every other method writes a fixed
 * string, mostly its own name. With no fields beyond the shared instance, one object can serve any
 * number of views.
 */
package com.evnevik.mvp.chat.view;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import timber.log.Timber;

import java.util.List;

public final class ChatEventLogger implements ChatView.ChatViewListener
{
    /**
     * Single shared instance. The private constructor below prevents others from being made, so
     * callers register this one wherever chat events should be logged.
     */
    public static final ChatEventLogger INSTANCE = new ChatEventLogger();

    private ChatEventLogger()
    {
    }

    /**
     * Logs "Send message click" rather than the method name. The message body is never written, so
     * its text does not reach the log.
     */
    public void onSendMessageClicked(String messageBody)
    {
        Timber.d("Send message click");
    }

    /**
     * The only callback that formats its argument into the text, through Timber's %d placeholder;
     * a position of 42 logs "onPageLoadRequested 42".
     */
    public void onPageLoadRequested(int lastVisibleItemPosition)
    {
        Timber.d("onPageLoadRequested %d", lastVisibleItemPosition);
    }

    public void onAddAttachmentClicked()
    {
        Timber.d("addAttachmentClicked");
    }

    public void onConversationDetailsClicked()
    {
        Timber.d("onConversationDetailsClicked");
    }

    /**
     * The per-message actions from here through onSaveClicked log only their names and ignore the
     * ChatMessageViewModel, so a log line cannot show which message was acted on.
     */
    public void onDeleteClicked(ChatMessageViewModel message)
    {
        Timber.d("onDeleteClicked");
    }

    public void onResendClicked(ChatMessageViewModel message)
    {
        Timber.d("onResendClicked");
    }

    /**
     * The list is not read, so its size does not appear; a null, empty or full list logs the same
     * line.
     */
    public void onForwardClicked(List<ChatMessageViewModel> messages)
    {
        Timber.d("onForwardClicked");
    }

    public void onReplyClicked(ChatMessageViewModel message)
    {
        Timber.d("onReplyClicked");
    }

    public void onCopyClicked(ChatMessageViewModel message)
    {
        Timber.d("onCopyClicked");
    }

    public void onShareClicked(ChatMessageViewModel message)
    {
        Timber.d("onShareClicked");
    }

    public void onEditClicked(ChatMessageViewModel message)
    {
        Timber.d("onEditClicked");
    }

    public void onSaveClicked(ChatMessageViewModel message)
    {
        Timber.d("onSaveClicked");
    }

    public void onChangeGroupPhotoClicked()
    {
        Timber.d("onChangeGroupPhotoClicked");
    }

    public void onChangeGroupNameClicked()
    {
        Timber.d("onChangeGroupNameClicked");
    }

    /**
     * The text and the three counts are not logged, so typing shows up only as repeated identical
     * lines.
     */
    @Override
    public void onTextChanged(CharSequence s, int before, int start, int count)
    {
        Timber.d("onTextChanged");
    }

    public void onToolbarBackPressed()
    {
        Timber.d("onToolbarBackPressed");
    }

    public void onChatMessageViewModel(ChatMessageViewModel optionMessage)
    {
        Timber.d("onChatMessageViewModel");
    }

    public void onCloseMultiselectPressed()
    {
        Timber.d("onCloseMultiselectPressed");
    }

    public void onCopySelectedMessagesPressed()
    {
        Timber.d("onCopySelectedMessagesPressed");
    }

    public void onForwardSelectedMessagesPressed()
    {
        Timber.d("onForwardSelectedMessagesPressed");
    }

    public void onDeleteSelectedMessagesPressed()
    {
        Timber.d("onDeleteSelectedMessagesPressed");
    }

    public void onReplySelectedMessagePressed()
    {
        Timber.d("onReplySelectedMessagePressed");
    }

    public void onShowStickersClicked()
    {
        Timber.d("onShowStickersClicked");
    }

    public void onShowKeyboardClicked()
    {
        Timber.d("onShowKeyboardClicked");
    }

    /**
     * Keyboard show and hide log fixed names, so only the order of these transitions can be read
     * back from the log.
     */
    @Override
    public void onKeyboardShown()
    {
        Timber.d("onKeyboardShown");
    }

    @Override
    public void onKeyboardHidden()
    {
        Timber.d("onKeyboardHidden");
    }

    @Override
    public void onBackPressed()
    {
        Timber.d("onBackPressed");
    }

    /**
     * The query string is dropped; an empty query and a long one log the same line.
     */
    @Override
    public void onSearchQuery(String query)
    {
        Timber.d("onSearchQuery");
    }

    @Override
    public void onMessageRead(ChatMessageViewModel item)
    {
        Timber.d("onMessageRead");
    }

    @Override
    public void onVideoAttachmentClick(ChatMessageViewModel item)
    {
        Timber.d("onVideoAttachmentClick");
    }

    @Override
    public void onMessageEdit(ChatMessageViewModel item)
    {
        Timber.d("onMessageEdit");
    }

    @Override
    public void onMessageDelete(ChatMessageViewModel item)
    {
        Timber.d("onMessageDelete");
    }

    @Override
    public void onMessageReply(ChatMessageViewModel item)
    {
        Timber.d("onMessageReply");
    }

    @Override
    public void onMessageForward(ChatMessageViewModel item)
    {
        Timber.d("onMessageForward");
    }

    @Override
    public void onMessageStar(ChatMessageViewModel item)
    {
        Timber.d("onMessageStar");
    }

    @Override
    public void onMessagesSelected(List<ChatMessageViewModel> messages)
    {
        Timber.d("onMessagesSelected");
    }

    /**
     * Unlike the position in onPageLoadRequested, the new count is not put into the log text.
     */
    @Override
    public void onMessageCountChanged(int count)
    {
        Timber.d("onMessageCountChanged");
    }

    @Override
    public void onMessageLongClick(ChatMessageViewModel item)
    {
        Timber.d("onMessageLongClick");
    }

    /**
     * The input-bar clicks from here through onAttachClick take no arguments and each log a fixed
     * name.
     */
    @Override
    public void onMicClick()
    {
        Timber.d("onMicClick");
    }

    @Override
    public void onCameraClick()
    {
        Timber.d("onCameraClick");
    }

    @Override
    public void onLocationClick()
    {
        Timber.d("onLocationClick");
    }

    @Override
    public void onContactClick()
    {
        Timber.d("onContactClick");
    }

    @Override
    public void onPollClick()
    {
        Timber.d("onPollClick");
    }

    @Override
    public void onEmojiClick()
    {
        Timber.d("onEmojiClick");
    }

    @Override
    public void onStickerClick()
    {
        Timber.d("onStickerClick");
    }

    @Override
    public void onAttachClick()
    {
        Timber.d("onAttachClick");
    }

    @Override
    public void onSendClick()
    {
        Timber.d("onSendClick");
    }

    @Override
    public void onScrollToBottom()
    {
        Timber.d("onScrollToBottom");
    }

    @Override
    public void onLoadMore()
    {
        Timber.d("onLoadMore");
    }

    @Override
    public void onAvatarClicked()
    {
        Timber.d("onAvatarClicked");
    }

    @Override
    public void onCoverImageClicked()
    {
        Timber.d("onCoverImageClicked");
    }

    @Override
    public void onBackgroundClicked()
    {
        Timber.d("onBackgroundClicked");
    }

    @Override
    public void onMoreClicked()
    {
        Timber.d("onMoreClicked");
    }

    @Override
    public void onMuteClicked()
    {
        Timber.d("onMuteClicked");
    }

    @Override
    public void onInviteClicked()
    {
        Timber.d("onInviteClicked");
    }

    /**
     * This no-argument onShareClicked overrides the listener method, while the earlier
     * onShareClicked(ChatMessageViewModel) is an overload. Both write the identical text
     * "onShareClicked", so the log cannot tell them apart.
     */
    @Override
    public void onShareClicked()
    {
        Timber.d("onShareClicked");
    }
}
