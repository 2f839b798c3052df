/*
 * Reacts to camera and gallery requests from the image selector view by asking for the matching
 * runtime permission through the LinkRepository. When a result arrives, it either starts the
 * action on the view or shows a denial dialog. It keeps no state worth restoring, so saveState
 * returns an empty map.
 */
package com.evnevik.mvp.imageselector.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.imageselector.view.ImageSelectorView;
import com.evnevik.mvp.imageselector.view.ImageSelectorView.ImageSelectorListener;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public final class ImageSelectorPresenter extends LifecyclePresenter<ImageSelectorView> implements ImageSelectorListener {

    private final Uri destinationUri;
    private final LinkRepository permissionsHandler;

    @Override
    public Map<String, Serializable> saveState() {
        return Collections.emptyMap();
    }

    public ImageSelectorPresenter(ImageSelectorView view, Uri destinationUri, LinkRepository permissionsHandler) {
        super(view);
        this.destinationUri = destinationUri;
        this.permissionsHandler = permissionsHandler;
        // Registering in the constructor is what connects the view's camera and storage requests
        // to onCameraRequested and onStorageRequested.
        view.setListener(this);
    }

    /**
     * The result of subscribe(...) is not kept, so the CheckResult lint warning is suppressed.
     */
    @Override
    @SuppressLint({"CheckResult"})
    public void onCameraRequested() {
        this.permissionsHandler.requestPermission("android.permission.CAMERA").subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object result) {
                handleResult((com.tbruyelle.rxpermissions2.Permission) result);
            }

            // A grant opens the camera with the destination Uri. A denial while a rationale may
            // still be shown does nothing, so the next tap requests again. A denial without a
            // rationale shows the settings dialog.
            public final void handleResult(com.tbruyelle.rxpermissions2.Permission permission) {
                if (permission.granted) {
                    getView().capturePhoto(destinationUri);
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    getView().showPermissionDenied("android.permission.CAMERA");
                }
            }
        });
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onStorageRequested() {
        this.permissionsHandler.requestPermission("android.permission.READ_EXTERNAL_STORAGE").subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object result) {
                handleResult((com.tbruyelle.rxpermissions2.Permission) result);
            }

            // Same three-way outcome as the camera case, except that a grant starts the image
            // picker and the denial dialog names the storage permission.
            public final void handleResult(com.tbruyelle.rxpermissions2.Permission permission) {
                if (permission.granted) {
                    getView().pickImage();
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    getView().showPermissionDenied("android.permission.READ_EXTERNAL_STORAGE");
                }
            }
        });
    }
}
