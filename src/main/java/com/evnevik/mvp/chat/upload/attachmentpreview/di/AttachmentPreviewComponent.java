/*
 * Declares injection into AttachmentPreviewActivity, filling its view and presenter fields.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import com.evnevik.mvp.chat.upload.attachmentpreview.AttachmentPreviewActivity;

public interface AttachmentPreviewComponent {
    void inject(AttachmentPreviewActivity activity);
}
