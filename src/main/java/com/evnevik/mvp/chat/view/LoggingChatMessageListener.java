/*
 * Fallback ChatMessageListener that only logs each callback's name through Timber at debug level
 * and takes no other action; one shared instance serves all callers.
 */
package com.evnevik.mvp.chat.view;

import android.view.View;

import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public class LoggingChatMessageListener implements ChatMessageListener {
    /**
     * The single shared instance; the private constructor allows no others.
     */
    public static final LoggingChatMessageListener INSTANCE = new LoggingChatMessageListener();

    private LoggingChatMessageListener() {
    }

    @Override
    public void onUrlInMessageClick(String url) {
        timber.log.Timber.d("ChagMessageListener onUrlInMessageClick");
    }

    @Override
    public boolean onLongClick(ChatMessageViewModel item, View v) {
        // The only method with a result, and it returns true for every item and view.
        timber.log.Timber.d("ChatMessageListener onLongClick");
        return true;
    }

    @Override
    public void onImageClick(View view, OutgoingChatMessage item) {
        // Each method ignores its arguments and logs a fixed text, so the log shows which callback
        // fired but not for which message.
        timber.log.Timber.d("ChatMessageListener onImageClick");
    }

    @Override
    public void onVideoAttachmentClick(ChatMessage item) {
        timber.log.Timber.d("ChatMessageListener onVideoAttachmentClick");
    }

    @Override
    public void onDocumentAttachmentClick(ChatMessage item) {
        timber.log.Timber.d("ChatMessageListener onDocumentAttachmentClick");
    }

    @Override
    public void onSelectionChanged(boolean isSelected, ChatMessageViewModel item) {
        timber.log.Timber.d("ChatMessageListener onSelectionChanged");
    }

    @Override
    public void onMessageClickInSelection(ChatMessageViewModel item) {
        timber.log.Timber.d("ChatMessageListener onMessageClickInSelection");
    }

    @Override
    public void onTechnicalMessageClick(final ChatNoticeItem.Action action) {
        timber.log.Timber.d("ChatMessageListener onTechnicalMessageClick");
    }
}
