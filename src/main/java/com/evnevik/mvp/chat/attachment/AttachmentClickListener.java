package com.evnevik.mvp.chat.attachment;

import android.view.View;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * Taps on the messages of the chat list: a photo opens in the image viewer, a video in the player;
 * the other taps go on to the listener given.
 */
public final class AttachmentClickListener implements ChatMessageListener {
    private final ChatView view;
    private final ChatMessageListener others;

    public AttachmentClickListener(ChatView view, ChatMessageListener others) {
        this.view = view;
        this.others = others;
    }

    @Override
    public void onImageClick(View imageView, OutgoingChatMessage item) {
        // The binding may hand a null model over; there is nothing to open then.
        if (item != null) {
            view.showPopup(imageView, item.getId());
        }
    }

    @Override
    public void onVideoAttachmentClick(ChatMessage item) {
        view.playVideo(item.getUser().toChatMessage());
    }

    @Override
    public void onDocumentAttachmentClick(ChatMessage item) {
        others.onDocumentAttachmentClick(item);
    }

    @Override
    public void onTechnicalMessageClick(ChatNoticeItem.Action action) {
        others.onTechnicalMessageClick(action);
    }

    @Override
    public void onSelectionChanged(boolean isSelected, ChatMessageViewModel item) {
        others.onSelectionChanged(isSelected, item);
    }

    @Override
    public boolean onLongClick(ChatMessageViewModel item, View v) {
        return others.onLongClick(item, v);
    }

    @Override
    public void onUrlInMessageClick(String url) {
        others.onUrlInMessageClick(url);
    }

    @Override
    public void onMessageClickInSelection(ChatMessageViewModel item) {
        others.onMessageClickInSelection(item);
    }
}
