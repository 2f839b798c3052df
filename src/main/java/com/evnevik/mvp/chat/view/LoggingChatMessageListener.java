package com.evnevik.mvp.chat.view;

import android.view.View;

import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.bubble.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.bubble.message.video.VideoMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * Implementation that only logs each callback and does nothing else. It is shared through
 * INSTANCE, and the private constructor prevents further instances.
 */
public class LoggingChatMessageListener implements ChatMessageListener {
    public static final LoggingChatMessageListener INSTANCE = new LoggingChatMessageListener();

    private LoggingChatMessageListener() {
    }

    @Override
    public void onUrlInMessageClick(String url) {
        h.a.a_2.b("ChagMessageListener onUrlInMessageClick");
    }

    @Override
    public boolean onLongClick(ChatMessageViewModel item, View v) {
        // Returns true, so long presses count as consumed even though nothing else happens.
        h.a.a_2.b("ChatMessageListener onLongClick");
        return true;
    }

    @Override
    public void onImageClick(View view, OutgoingChatMessage item) {
        h.a.a_2.b("ChatMessageListener onImageClick");
    }

    @Override
    public void onVideoAttachmentClick(VideoMessage item) {
        h.a.a_2.b("ChatMessageListener onVideoAttachmentClick");
    }

    @Override
    public void onDocumentAttachmentClick(ChatMessage item) {
        h.a.a_2.b("ChatMessageListener onDocumentAttachmentClick");
    }

    @Override
    public void onSelectionChanged(boolean isSelected, ChatMessageViewModel item) {
        h.a.a_2.b("ChatMessageListener onSelectionChanged");
    }

    @Override
    public void onMessageClickInSelection(ChatMessageViewModel item) {
        h.a.a_2.b("ChatMessageListener onMessageClickInSelection");
    }

    @Override
    public void onTechnicalMessageClick(final ChatNoticeItem.Action action) {
        h.a.a_2.b("ChatMessageListener onTechnicalMessageClick");
    }
}
