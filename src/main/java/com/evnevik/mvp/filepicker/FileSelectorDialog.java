/*
 * Implements the file selector screen inside an existing dialog: the binding's root is the content
 * the dialog shows, and the ActionListener passed to setListener is bound as the layout's
 * presenter so that user choices reach it. Actions that leave the screen (camera capture, file
 * pick, media pick and app settings) first dismiss the dialog and then hand control to the
 * Navigator. Errors are only logged through Timber; alerts and messages go through the MainView
 * delegate, while the permission prompt uses Dialogs.
 */
package com.evnevik.mvp.filepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.tungsten.app.R;
import com.evnevik.binding.FileSelectorBinding;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

public class FileSelectorDialog implements FileSelectorView {

    private final FileSelectorBinding binding;
    private final DialogInterface dialog;
    private final Navigator navigator;
    private final MainView delegate;
    private final Dialogs alerts;

    public FileSelectorDialog(Context context,
                              DialogInterface dialog,
                              Navigator navigator,
                              MainView delegate,
                              Dialogs alerts) {
        // Inflated once from the caller's context at construction; getContentView returns this
        // same root every time.
        this.binding = FileSelectorBinding.inflate(LayoutInflater.from(context));
        this.dialog = dialog;
        this.navigator = navigator;
        this.delegate = delegate;
        this.alerts = alerts;
    }

    @Override
    public void start() {
        // Applies pending data-binding changes immediately rather than on the next frame, so
        // values set earlier, such as the listener, take effect at once.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable throwable) {
        timber.log.Timber.i(throwable);
    }

    @Override
    public void showErrorWithListener(Throwable throwable, ErrorView.ErrorHandledListener listener) {
        timber.log.Timber.i(throwable);
    }

    @Override
    public void showAlert(int titleRes, int messageRes, View.OnClickListener onPositiveClickListener) {
        delegate.showSnackbarAction(titleRes, messageRes, onPositiveClickListener);
    }

    @Override
    public void setListener(ActionListener delegate) {
        // The parameter shadows the delegate field; it goes only to the binding, and the MainView
        // field is left unchanged.
        binding.setPresenter(delegate);
    }

    @Override
    public void capturePhoto(Uri mediaFileUri) {
        dismissDialog();
        // request code for the camera result
        navigator.captureImage(mediaFileUri, 1348);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void pickFile() {
        dismissDialog();
        navigator.pickFile();
    }

    @Override
    public void pickMedia() {
        dismissDialog();
        navigator.pickMedia();
    }

    @Override
    public void openAppSettings() {
        dismissDialog();
        navigator.openAppSettings();
    }

    @Override
    public void sendFile(Uri fileUri, String fileName) {
        navigator.openAttachmentPreview(AttachmentType.PHOTO, fileUri, fileName);
    }

    @Override
    public void showNoPhotosAlert() {
        delegate.showPersistentMessageRes(R.string.conversation__no_photos__alert__message);
    }

    @Override
    public void showCameraPermissionAlert() {
        // openAppSettings and dismissDialog are the two callbacks, and both dismiss this dialog,
        // so either choice closes the selector.
        alerts.showNeutralActionDialog(
                R.string.file_selector__camera_permission_required_title,
                R.string.file_selector__camera_permission_required_message,
                R.string.file_selector__camera_permission_required_settings_button,
                R.string.generic__cancel,
                this::openAppSettings,
                this::dismissDialog);
    }
}
