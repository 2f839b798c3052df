/*
 * Stateless MessageClickListener reached through the single INSTANCE; each callback only writes a
 * debug log line, so it can be passed wherever a MessageClickListener is required but clicks
 * should have no effect.
 */
package com.evnevik.mvp.avatar;

import android.view.View;

import com.evnevik.mvp.avatar.model.ChatListItemViewModel;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;

public final class NoOpMessageClickListener implements MessageClickListener {

    /**
     * Shared instance; holding no state, it can be reused by any number of screens at once.
     */
    public static final NoOpMessageClickListener INSTANCE = new NoOpMessageClickListener();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private NoOpMessageClickListener() {
    }

    @Override
    public void onItemClick(ChatListItemViewModel value) {
        // Every callback only passes a fixed message and its argument to Timber.d; there is no
        // navigation or other effect.
        timber.log.Timber.d("EMPTY onItemClick %s", value);
    }

    @Override
    public void onDocumentAttachmentClick(FileAttachmentPreviewViewModel item) {
        timber.log.Timber.d("EMPTY onDocumentAttachmentClick %s", item);
    }

    @Override
    public void onImageAttachmentClick(View view, ImageAttachmentPreviewViewModel item) {
        // Only the preview model is logged; the view argument is ignored.
        timber.log.Timber.d("EMPTY onImageAttachmentClick %s", item);
    }

    @Override
    public void onVideoAttachmentClick(VideoAttachmentPreviewViewModel item) {
        timber.log.Timber.d("EMPTY onVideoAttachmentClick %s", item);
    }
}
