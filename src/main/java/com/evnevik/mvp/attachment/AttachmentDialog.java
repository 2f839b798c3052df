/*
 * A bottom sheet for choosing an attachment source. openWith builds the file selector view and an
 * AttachmentPresenter over it, then shows the sheet. configureBehavior later starts that
 * presenter, so openWith must run first; otherwise configureBehavior does nothing.
 */
package com.evnevik.mvp.attachment;

import android.content.Context;

import com.evnevik.mvp.attachment.presenter.AttachmentPresenter;
import com.evnevik.mvp.filepicker.FileSelectorDialog;
import com.evnevik.mvp.filepicker.FileSelectorView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.Dialogs;

public class AttachmentDialog extends BottomSheetDialog {

    private AttachmentPresenter presenter;

    public AttachmentDialog(Context context) {
        super(context);
    }

    public void openWith(MainView dialogHost, Navigator navigator, String photoPath,
                         CameraUriFactory uriFactory,
                         LinkRepository permissions,
                         PhotoTakenUseCase latestPhotoMapper,
                         String conversationId,
                         Dialogs alertHelper) {
        FileSelectorView view = new FileSelectorDialog(getContext(), this, navigator, dialogHost, alertHelper);
        setContentView(view.getContentView());

        this.presenter = new AttachmentPresenter(view, uriFactory, permissions, latestPhotoMapper, conversationId);
        // Passing null still registers the presenter as the view's action listener, since
        // restoreState does that after the base restore; without it, taps on the sheet reach
        // nothing.
        presenter.restoreState(null);
        // The path is set before showing because a camera choice needs it to build the capture
        // URI.
        presenter.setPhotoPath(photoPath);

        super.show();
    }

    public void configureBehavior() {
        if (this.presenter != null) {
            presenter.start();
        }
    }
}
