package com.evnevik.mvp.chat.attachmentpreview;

import com.evnevik.mvp.chat.view.message.file.FileItemView;

/**
 * Common type of AttachmentPreviewList items; adds nothing to FileItemView.
 */
public interface AttachmentPreviewItemViewModel extends FileItemView {
}
