/*
 * Callbacks a chat message row reports to its owner: taps on images, video and document
 * attachments, URLs and notice actions, selection changes, taps while selecting, and long clicks.
 */
package com.evnevik.mvp.chat.view;

import android.view.View;

import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public interface ChatMessageListener {

    void onImageClick(View view, OutgoingChatMessage item);

    void onVideoAttachmentClick(ChatMessage item);

    void onDocumentAttachmentClick(ChatMessage item);

    void onTechnicalMessageClick(ChatNoticeItem.Action action);

    void onSelectionChanged(boolean isSelected, ChatMessageViewModel item);

    /**
     * The only callback with a result, so the receiver can report whether it handled the long
     * click; LoggingChatMessageListener returns true.
     */
    boolean onLongClick(ChatMessageViewModel item, View v);

    void onUrlInMessageClick(String url);

    void onMessageClickInSelection(ChatMessageViewModel item);
}
