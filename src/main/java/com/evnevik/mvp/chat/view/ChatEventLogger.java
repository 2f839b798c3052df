package com.evnevik.mvp.chat.view;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import timber.log.Timber;

import java.util.List;

/**
 * Stateless listener that only logs each chat view callback and takes no other action, so it can
 * stand in wherever a ChatViewListener is needed.
 */
public final class ChatEventLogger implements ChatContract.ChatViewListener
{
    /**
     * The one shared instance; the private constructor keeps callers from creating others.
     */
    public static final ChatEventLogger INSTANCE = new ChatEventLogger();

    private ChatEventLogger()
    {
    }

    @Override
    public void onSendMessageClicked(String messageBody)
    {
        // Only the click is logged; the message body is never written out.
        Timber.d("Send message click");
    }

    @Override
    public void onPageLoadRequested(int lastVisibleItemPosition)
    {
        // The position goes in as a format argument, not joined into the string.
        Timber.d("onPageLoadRequested %d", lastVisibleItemPosition);
    }

    @Override
    public void onAddAttachmentClicked()
    {
        Timber.d("addAttachmentClicked");
    }

    @Override
    public void onConversationDetailsClicked()
    {
        Timber.d("onConversationDetailsClicked");
    }

    @Override
    public void onDeleteClicked(ChatMessageViewModel message)
    {
        Timber.d("onDeleteClicked");
    }

    @Override
    public void onResendClicked(ChatMessageViewModel message)
    {
        Timber.d("onResendClicked");
    }

    /**
     * The forwarded list is never read, so an empty or null list is logged the same way.
     */
    @Override
    public void onForwardClicked(List<ChatMessageViewModel> messages)
    {
        Timber.d("onForwardClicked");
    }

    @Override
    public void onReplyClicked(ChatMessageViewModel message)
    {
        Timber.d("onReplyClicked");
    }

    @Override
    public void onCopyClicked(ChatMessageViewModel message)
    {
        Timber.d("onCopyClicked");
    }

    @Override
    public void onShareClicked(ChatMessageViewModel message)
    {
        Timber.d("onShareClicked");
    }

    @Override
    public void onEditClicked(ChatMessageViewModel message)
    {
        Timber.d("onEditClicked");
    }

    @Override
    public void onSaveClicked(ChatMessageViewModel message)
    {
        Timber.d("onSaveClicked");
    }

    @Override
    public void onChangeGroupPhotoClicked()
    {
        Timber.d("onChangeGroupPhotoClicked");
    }

    @Override
    public void onChangeGroupNameClicked()
    {
        Timber.d("onChangeGroupNameClicked");
    }

    /**
     * All four text arguments are ignored; only the event name is logged.
     */
    @Override
    public void onTextChanged(CharSequence s, int before, int start, int count)
    {
        Timber.d("onTextChanged");
    }

    @Override
    public void onToolbarBackPressed()
    {
        Timber.d("onToolbarBackPressed");
    }

    @Override
    public void onChatMessageViewModel(ChatMessageViewModel optionMessage)
    {
        Timber.d("onChatMessageViewModel");
    }

    @Override
    public void onCloseMultiselectPressed()
    {
        Timber.d("onCloseMultiselectPressed");
    }

    @Override
    public void onCopySelectedMessagesPressed()
    {
        Timber.d("onCopySelectedMessagesPressed");
    }

    @Override
    public void onForwardSelectedMessagesPressed()
    {
        Timber.d("onForwardSelectedMessagesPressed");
    }

    @Override
    public void onDeleteSelectedMessagesPressed()
    {
        Timber.d("onDeleteSelectedMessagesPressed");
    }

    @Override
    public void onReplySelectedMessagePressed()
    {
        Timber.d("onReplySelectedMessagePressed");
    }

    @Override
    public void onShowStickersClicked()
    {
        Timber.d("onShowStickersClicked");
    }

    @Override
    public void onShowKeyboardClicked()
    {
        Timber.d("onShowKeyboardClicked");
    }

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
}
