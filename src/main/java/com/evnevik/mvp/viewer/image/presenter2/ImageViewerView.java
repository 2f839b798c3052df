/*
 * Declares what the image viewer presenter can ask of its screen: binding the view model and
 * dismiss listener, refreshing the menu, closing, sharing a saved file, showing snackbars and
 * opening app settings.
 */
package com.evnevik.mvp.viewer.image.presenter2;

import android.view.View;

import androidx.annotation.StringRes;

import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.viewer.image.model2.ImageViewModel;

public interface ImageViewerView extends ScreenView {

    interface DismissListener {
        void onDismiss();
    }

    void setViewModel(ImageViewModel viewModel);
    void setDismissListener(DismissListener presenter);
    void refreshOptionsMenu();
    void close();
    void shareAttachment(SavedAttachment file);
    void showSnackbar(@StringRes int messageResId, @StringRes int actionResId, View.OnClickListener listener);

    void openAppSettings();
}
