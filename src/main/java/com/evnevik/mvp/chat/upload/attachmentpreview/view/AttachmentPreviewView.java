/*
 * Contract for the attachment preview screen: a presenter gives it a view model and a listener for
 * the next button, and ends the screen through returnResult with the chosen result.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.view;

import com.evnevik.mvp.chat.upload.attachmentpreview.param.ResultAttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel;
import com.evnevik.mvp.core.ScreenView;

public interface AttachmentPreviewView extends ScreenView {


    void setViewModel(final AttachmentPreviewModel viewModel);

    void setListener(Listener listener);

    void returnResult(final ResultAttachmentPreviewParam resultAttachmentPreviewParam);

    interface Listener {
        void onNextButtonClick();
    }

}
