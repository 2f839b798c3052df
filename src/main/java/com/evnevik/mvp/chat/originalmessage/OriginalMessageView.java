/*
 * Defines the contract between a presenter and the original-message screen. The presenter binds a
 * view model, registers a Listener and asks the view to open an attachment menu, encrypted media
 * or a file. The Listener carries the user's clicks and the post-thumbnail-load callback back to
 * the presenter.
 */
package com.evnevik.mvp.chat.originalmessage;

import android.view.View;

import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel;
import com.evnevik.mvp.core.ScreenView;

import java.io.File;

public interface OriginalMessageView extends ScreenView {
    void bind(OriginalMessageViewModel viewmodel);

    void setListener(Listener listener);

    void showAttachmentMenu(View clickedView, String messageId);

    void showEncryptedMedia(EncryptedMediaContent encryptedMediaContent);

    void showFile(File file);

    public interface Listener {

        void onAttachmentClicked(View clickedView);

        void onDismissClicked();

        void onShowSenderClicked();

        void onHideSenderClicked();

        void onPostLoadThumbnail();
    }
}
