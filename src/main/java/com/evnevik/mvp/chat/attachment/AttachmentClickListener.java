package com.evnevik.mvp.chat.attachment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentParam;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatMessage;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.StickerUri;

/**
 * Taps on the messages of the chat list: a photo opens in the image viewer, a video in the player
 * (a video not here yet is downloaded on the first tap); a file is downloaded on the first tap and,
 * once here, decrypted and handed to another app; a
 * sticker pack link opens the pack's preview; the other taps go on to the listener given. Opening a
 * received burn-on-read photo or video hands its id to the given consumer, which starts its burn.
 */
public final class AttachmentClickListener implements ChatMessageListener {
    private final ChatView view;
    private final ChatMessageListener others;
    private final DownloadAttachmentUseCase decrypt;
    private final TransferStatusUseCase transfers;
    private final MediaPathResolver paths;
    private final Function<String, Optional<Profile>> senders;
    private final Consumer<String> opened;

    public AttachmentClickListener(ChatView view, ChatMessageListener others, DownloadAttachmentUseCase decrypt,
                                   TransferStatusUseCase transfers, MediaPathResolver paths, Function<String, Optional<Profile>> senders,
                                   Consumer<String> opened) {
        this.view = view;
        this.others = others;
        this.decrypt = decrypt;
        this.transfers = transfers;
        this.paths = paths;
        this.senders = senders;
        this.opened = opened;
    }

    @Override
    public void onImageClick(View imageView, OutgoingChatMessage item) {
        // The binding may hand a null model over; there is nothing to open then.
        if (item != null) {
            String encrypted = paths.resolvePath(AttachmentType.PHOTO, item.getId());
            if (!new java.io.File(encrypted).exists() && !transfers.isTransferring(encrypted)
                    && item.getUser().getContent().getMediaDownloadUrl() != null) {
                // Not here yet (off Wi-Fi a received photo is not fetched when it arrives): the tap
                // fetches it, as the chat list's tap does; once here it may be shared and saved.
                transfers.pauseTransfer(item.getUser());
            }
            burnIfUnopened(item);
            view.showPopup(imageView, item.getId());
        }
    }

    @Override
    public void onVideoAttachmentClick(ChatMessage item) {
        String encrypted = paths.resolvePath(AttachmentType.VIDEO, item.getId());
        if (transfers.isTransferring(encrypted)) {
            // Still coming in: the player would read a part of it.
            return;
        }
        if (!new java.io.File(encrypted).exists()) {
            // Not here yet (off Wi-Fi a video is not fetched when it arrives): the tap fetches it.
            transfers.cancelTransfer(item.getUser());
            return;
        }
        burnIfUnopened(item);
        view.playVideo(item.getUser().toChatMessage());
    }

    /** A received burn-on-read photo or video starts its countdown the first time it is opened. */
    private void burnIfUnopened(ChatMessage item) {
        if (item.canOpen()) {
            opened.accept(item.getId());
        }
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
        if (action == ChatNoticeItem.Action.SHOW_BURN_ON_READ_SETTINGS) {
            // The "Burn on read" notice opens the conversation's burn-on-read settings.
            view.openBurnOnReadSettings();
            return;
        }
        others.onTechnicalMessageClick(action);
    }

    @Override
    public void onSelectionChanged(boolean isSelected, ChatMessageViewModel item) {
        others.onSelectionChanged(isSelected, item);
    }

    @Override
    public boolean onLongClick(ChatMessageViewModel item, View v) {
        // A long press opens the message's context menu, with its sender if the chat knows them.
        if (item == null) {
            return false;
        }
        view.showReactionPicker(item, v, true, senders.apply(item.getSenderProfileId()));
        return true;
    }

    @Override
    public void onUrlInMessageClick(String url) {
        if (StickerUri.Companion.isStickerUrl(url)) {
            // A sticker pack link opens the pack's preview, which this app shows for such links.
            Context context = view.getContentView().getContext();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName()));
            return;
        }
        others.onUrlInMessageClick(url);
    }

    @Override
    public void onMessageClickInSelection(ChatMessageViewModel item) {
        others.onMessageClickInSelection(item);
    }
}
