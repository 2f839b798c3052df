package com.evnevik.mvp.chat.attachment;

import android.view.View;

import com.evnevik.domain.attachment.transfer.DownloadAttachmentParam;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * Taps on the messages of the chat list: a photo opens in the image viewer, a video in the player;
 * a file is downloaded on the first tap and, once here, decrypted and handed to another app; the
 * other taps go on to the listener given.
 */
public final class AttachmentClickListener implements ChatMessageListener {
    private final ChatView view;
    private final ChatMessageListener others;
    private final DownloadAttachmentUseCase decrypt;
    private final TransferStatusUseCase transfers;
    private final MediaPathResolver paths;

    public AttachmentClickListener(ChatView view, ChatMessageListener others, DownloadAttachmentUseCase decrypt,
                                   TransferStatusUseCase transfers, MediaPathResolver paths) {
        this.view = view;
        this.others = others;
        this.decrypt = decrypt;
        this.transfers = transfers;
        this.paths = paths;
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
        if (!(item instanceof SelectableFileItem)) {
            others.onDocumentAttachmentClick(item);
            return;
        }
        SelectableFileItem file = (SelectableFileItem) item;
        // A selected file is being decrypted already; a repeat tap starts nothing more.
        if (file.isSelected()) {
            return;
        }
        String encrypted = paths.resolvePath(AttachmentType.DOCUMENT, item.getId());
        if (transfers.isTransferring(encrypted)) {
            // Still coming in: decrypting it now would open a part of it.
            return;
        }
        if (!new java.io.File(encrypted).exists()) {
            // Not here yet: the tap fetches the encrypted file from the blob store.
            transfers.resumeTransfer(item.getUser());
            return;
        }
        file.setSelected(true);
        decrypt.execute(new DownloadAttachmentParam(item.getUser().toChatMessage(), AttachmentType.DOCUMENT),
                new AttachmentSaver(file, paths, (saved, action) -> view.showChatBanner(saved), AttachmentType.DOCUMENT));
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
