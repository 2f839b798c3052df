/*
 * Defines what the file selector screen can do on top of ScreenView, plus the nested
 * ActionListener through which the screen reports which of four sources the user picked: camera,
 * gallery, last photo or file.
 */
package com.evnevik.mvp.filepicker;

import android.net.Uri;
import android.view.View;

import com.evnevik.mvp.core.ScreenView;

public interface FileSelectorView extends ScreenView {
    void setListener(ActionListener delegate);

    void capturePhoto(Uri mediaFileUri);

    void sendFile(Uri fileUri, String fileName);

    void showNoPhotosAlert();

    void showAlert(int titleRes, int messageRes, View.OnClickListener onPositiveClickListener);

    void showCameraPermissionAlert();

    void dismissDialog();

    void pickFile();

    void pickMedia();

    void openAppSettings();

    interface ActionListener {

        void onCameraChosen();

        void onGalleryChosen();

        void onLastPhotoChosen();

        void onFileChosen();
    }
}
