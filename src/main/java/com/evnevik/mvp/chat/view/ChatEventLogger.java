package com.evnevik.mvp.chat.view;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import h.a.a_2;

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
        a_2.b("Send message click");
    }

    @Override
    public void onPageLoadRequested(int lastVisibleItemPosition)
    {
        // The position goes in as a format argument, not joined into the string.
        a_2.b("onPageLoadRequested %d", lastVisibleItemPosition);
    }

    @Override
    public void onAddAttachmentClicked()
    {
        a_2.b("addAttachmentClicked");
    }

    @Override
    public void onConversationDetailsClicked()
    {
        a_2.b("onConversationDetailsClicked");
    }

    @Override
    public void onDeleteClicked(ChatMessageViewModel message)
    {
        a_2.b("onDeleteClicked");
    }

    @Override
    public void onResendClicked(ChatMessageViewModel message)
    {
        a_2.b("onResendClicked");
    }

    /**
     * The forwarded list is never read, so an empty or null list is logged the same way.
     */
    @Override
    public void onForwardClicked(List<ChatMessageViewModel> messages)
    {
        a_2.b("onForwardClicked");
    }

    @Override
    public void onReplyClicked(ChatMessageViewModel message)
    {
        a_2.b("onReplyClicked");
    }

    @Override
    public void onCopyClicked(ChatMessageViewModel message)
    {
        a_2.b("onCopyClicked");
    }

    @Override
    public void onShareClicked(ChatMessageViewModel message)
    {
        a_2.b("onShareClicked");
    }

    @Override
    public void onEditClicked(ChatMessageViewModel message)
    {
        a_2.b("onEditClicked");
    }

    @Override
    public void onSaveClicked(ChatMessageViewModel message)
    {
        a_2.b("onSaveClicked");
    }

    @Override
    public void onChangeGroupPhotoClicked()
    {
        a_2.b("onChangeGroupPhotoClicked");
    }

    @Override
    public void onChangeGroupNameClicked()
    {
        a_2.b("onChangeGroupNameClicked");
    }

    /**
     * All four text arguments are ignored; only the event name is logged.
     */
    @Override
    public void onTextChanged(CharSequence s, int before, int start, int count)
    {
        a_2.b("onTextChanged");
    }

    @Override
    public void onToolbarBackPressed()
    {
        a_2.b("onToolbarBackPressed");
    }

    @Override
    public void onChatMessageViewModel(ChatMessageViewModel optionMessage)
    {
        a_2.b("onChatMessageViewModel");
    }

    @Override
    public void onCloseMultiselectPressed()
    {
        a_2.b("onCloseMultiselectPressed");
    }

    @Override
    public void onCopySelectedMessagesPressed()
    {
        a_2.b("onCopySelectedMessagesPressed");
    }

    @Override
    public void onForwardSelectedMessagesPressed()
    {
        a_2.b("onForwardSelectedMessagesPressed");
    }

    @Override
    public void onDeleteSelectedMessagesPressed()
    {
        a_2.b("onDeleteSelectedMessagesPressed");
    }

    @Override
    public void onReplySelectedMessagePressed()
    {
        a_2.b("onReplySelectedMessagePressed");
    }

    @Override
    public void onShowStickersClicked()
    {
        a_2.b("onShowStickersClicked");
    }

    @Override
    public void onShowKeyboardClicked()
    {
        a_2.b("onShowKeyboardClicked");
    }

    @Override
    public void onKeyboardShown()
    {
        a_2.b("onKeyboardShown");
    }

    @Override
    public void onKeyboardHidden()
    {
        a_2.b("onKeyboardHidden");
    }
}
