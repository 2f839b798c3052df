/*
 * Data-binding implementation of the image selector screen. The inflated binding holds the
 * listener, and both actions dismiss the hosting dialog before handing off to the Navigator. A
 * permission denial becomes a two-button dialog whose settings button opens the app settings.
 */
package com.evnevik.mvp.imageselector.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.tungsten.app.R;
import com.evnevik.binding.ImageSelectorBinding;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

public final class ImageSelectorViewImpl implements ImageSelectorView {

    private final DialogInterface dialog;
    private final Dialogs alertProvider;
    private final Navigator navigator;
    private final ImageSelectorBinding binding;

    public ImageSelectorViewImpl(Context context, Navigator navigator, DialogInterface dialog, Dialogs alertProvider) {
        this.navigator = navigator;
        this.dialog = dialog;
        this.alertProvider = alertProvider;
        this.binding = ImageSelectorBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void setListener(ImageSelectorListener imageSelectorListener) {
        // The listener is handed to the binding as its presenter variable rather than kept in a
        // field.
        this.binding.setPresenter(imageSelectorListener);
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors are only logged at info level; nothing is shown to the user, and the callback in
        // the listener variant is never invoked.
        timber.log.Timber.i(throwable);
    }

    @Override
    public void showErrorWithListener(Throwable throwable, ErrorView.ErrorHandledListener callback) {
        timber.log.Timber.i(throwable);
    }

    @Override
    public View getContentView() {
        return this.binding.getRoot();
    }

    @Override
    public void start() {
        // Flushes pending binding updates, such as the listener set earlier, into the views right
        // away.
        this.binding.executePendingBindings();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void capturePhoto(Uri destinationUri) {
        // Dismissing first closes the sheet before the Navigator starts the capture with the given
        // Uri and a fixed request code.
        this.dialog.dismiss();
        this.navigator.captureImage(destinationUri, 1337);
    }

    @Override
    public void pickImage() {
        this.dialog.dismiss();
        this.navigator.pickChooserImage();
    }

    @Override
    public void showPermissionDenied(String permission) {
        // Only the camera and external storage permission strings produce a dialog: the hash
        // comparison narrows the case and equals confirms the exact string. Any other permission
        // falls through to the crash report.
        int hashCode = permission.hashCode();
        if (hashCode != -406040016) {
            if (hashCode == 463403621 && permission.equals("android.permission.CAMERA")) {
                // Cancel maps to a no-op action, so only the settings button has an effect.
                this.alertProvider.showNeutralActionDialog(R.string.file_selector__camera_permission_required_title, R.string.file_selector__camera_permission_required_message, R.string.file_selector__camera_permission_required_settings_button, R.string.generic__cancel, new rx.functions.Action0() {
                    @Override
                    public final void call() {
                        navigator.openAppSettings();
                    }
                }, NoOpCameraAction.INSTANCE);
                return;
            }
        } else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            this.alertProvider.showNeutralActionDialog(R.string.image_selector__external_storage_permission_required_title, R.string.image_selector__external_storage_permission_required_message, R.string.image_selector__external_storage_permission_required_settings_button, R.string.generic__cancel, new rx.functions.Action0() {
                @Override
                public final void call() {
                    navigator.openAppSettings();
                }
            }, NoOpStorageAction.INSTANCE);
            return;
        }
        com.j.core.report.CrashReporter.report("No " + permission + " found");
    }
}
