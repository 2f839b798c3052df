/*
 * Bottom sheet that assembles an image selector screen and shows it. The view is built with this
 * dialog so it can dismiss it, the view's layout becomes the sheet's content, and a presenter
 * bound to the view handles camera and gallery requests.
 */
package com.evnevik.mvp.imageselector;

import android.content.Context;
import android.net.Uri;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.imageselector.presenter.ImageSelectorPresenter;
import com.evnevik.mvp.imageselector.view.ImageSelectorView;
import com.evnevik.mvp.imageselector.view.ImageSelectorViewImpl;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

public final class ImageSelectorDialog extends BottomSheetDialog {

    public ImageSelectorDialog(Context context) {
        super(context);
    }

    public final void showImageSelector(Uri destinationUri, Navigator navigator, LinkRepository tungstenPermissionsHandler, Dialogs alertProvider) {
        Context context = getContext();
        ImageSelectorView view = new ImageSelectorViewImpl(context, navigator, this, alertProvider);
        // The content is set before show so the sheet opens with the inflated layout.
        setContentView(view.getContentView());
        // The presenter registers itself as the view's listener.
        new ImageSelectorPresenter(view, destinationUri, tungstenPermissionsHandler);
        super.show();
    }
}
