/*
 * Contract between the image selector presenter and its screen: the view exposes the two actions
 * and the denial dialog, and reports camera and storage taps through the nested listener.
 */
package com.evnevik.mvp.imageselector.view;

import android.net.Uri;

import com.evnevik.mvp.core.ScreenView;

public interface ImageSelectorView extends ScreenView {

    interface ImageSelectorListener {
        void onCameraRequested();

        void onStorageRequested();
    }

    void pickImage();

    void capturePhoto(Uri uri);

    void setListener(ImageSelectorListener imageSelectorListener);

    void showPermissionDenied(String permission);
}
