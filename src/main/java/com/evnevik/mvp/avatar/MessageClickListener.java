/*
 * Callbacks for clicks on a chat-list item and on its document, image or video attachment
 * previews; only the image callback also receives the clicked View, alongside its preview model.
 */
package com.evnevik.mvp.avatar;

import android.view.View;

import com.evnevik.mvp.avatar.model.ChatListItemViewModel;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;

public interface MessageClickListener {

    void onItemClick(ChatListItemViewModel value);

    void onDocumentAttachmentClick(FileAttachmentPreviewViewModel item);

    void onImageAttachmentClick(View view, ImageAttachmentPreviewViewModel item);

    void onVideoAttachmentClick(VideoAttachmentPreviewViewModel item);

}
