/*
 * Handles the attachment sheet's choices. Each choice asks for its runtime permission and, once it
 * is granted, tells the view to capture a photo, pick media, pick a file, or send the most recent
 * photo to the conversation. The gallery, recent-photo and file choices first dismiss the sheet
 * and store themselves in retryAction, so the try-again alert after a denial re-runs the same
 * choice. The camera choice instead turns photoPath, set through setPhotoPath, into a capture URI.
 * restoreState must run before any choice arrives because it registers the presenter as the view's
 * listener.
 */
package com.evnevik.mvp.attachment.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.tbruyelle.rxpermissions2.Permission;
import com.tungsten.app.R;
import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.mvp.filepicker.FileSelectorView;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class AttachmentPresenter extends LifecyclePresenter<FileSelectorView>
        implements FileSelectorView.ActionListener {

    private final CameraUriFactory uriProvider;
    private final LinkRepository permissions;
    private final PhotoTakenUseCase latestPhotoUseCase;
    private final FileSelectorView view;
    private final String conversationId;

    private String photoPath;

    /**
     * Starts as the file choice and is replaced by each storage choice before it asks for
     * permission; the camera choice never changes it. Example: tap gallery, deny while a rationale
     * is allowed, press try again, and onGalleryChosen runs again.
     */
    private Runnable retryAction = this::onFileChosen;

    public AttachmentPresenter(FileSelectorView view, CameraUriFactory uriProvider, LinkRepository permissions,
                               PhotoTakenUseCase latestPhotoUseCase, String conversationId) {
        super(view);
        this.view = view;
        this.uriProvider = uriProvider;
        this.permissions = permissions;
        this.latestPhotoUseCase = latestPhotoUseCase;
        this.conversationId = conversationId;
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        super.restoreState(state);
        getView().setListener(this);
    }

    @Override
    public void start() {
        // Starting only calls dispose on the recent-photo use case; it requests no permission and
        // touches no view.
        latestPhotoUseCase.dispose();
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing is saved, so photoPath and retryAction are not carried across a restore.
        return Collections.emptyMap();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCameraChosen() {
        // The callback receives either a permission or an error. The sheet stays open here, unlike
        // for the storage choices.
        this.permissions.requestPermission(Manifest.permission.CAMERA).subscribe(
                (permission, throwable) ->
                        AttachmentPresenter.this.onCameraPermissionResult(permission, throwable)
        );
    }

    private void onCameraPermissionResult(Permission permission, Throwable error) throws Exception {
        // A null permission means the request produced an error instead, so only that error is
        // logged.
        if (permission == null) {
            Timber.i(error);
            return;
        }
        if (permission.granted) {
            Uri tmpImageUri = uriProvider.getProviderUri(photoPath);
            // With no URI the camera is not started, and the failure is only logged.
            if (tmpImageUri == null) {
                Timber.i("Couldn't prepare temporary URI for photo");
            }
            else {
                view.capturePhoto(tmpImageUri);
            }
        }
        else if (!permission.shouldShowRequestPermissionRationale) {
            view.showCameraPermissionAlert();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onGalleryChosen() {
        view.dismissDialog();
        retryAction = this::onGalleryChosen;
        this.permissions.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                permission -> AttachmentPresenter.this.onGalleryPermissionResult(permission),
                Timber::i
        );
    }

    private void onGalleryPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            view.pickMedia();
        }
        else {
            onPermissionDenied(permission);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLastPhotoChosen() {
        view.dismissDialog();
        retryAction = this::onLastPhotoChosen;
        this.permissions.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                permission -> AttachmentPresenter.this.onRecentPhotoPermissionResult(permission),
                Timber::i
        );
    }

    private void onRecentPhotoPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // The use case emits the latest photo's URI as a plain Object, which onNext casts to
            // Uri before showLatestPhoto decides whether to send it; errors are only logged.
            latestPhotoUseCase.execute(new CallbackSubscriber() {
                @Override
                public void onNext(Object o) {
                    onPhotoFetched(((Uri)o));
                }

                public void onPhotoFetched(Uri uri) {
                    showLatestPhoto(uri);
                }
                @Override
                public void handleError(Throwable error) {
                    Timber.e(error, "Error while fetching latest taken photo");
                }
            });
        }
        else {
            onPermissionDenied(permission);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFileChosen() {
        view.dismissDialog();
        retryAction = this::onFileChosen;
        this.permissions.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                permission -> AttachmentPresenter.this.onFilePermissionResult(permission),
                Timber::i
        );
    }

    private void onFilePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            view.pickFile();
        }
        else {
            onPermissionDenied(permission);
        }
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    private void showLatestPhoto(Uri uri) {
        // Both null and Uri.EMPTY count as no photo, so the user sees the no-photos alert instead
        // of an empty file being sent.
        if (uri == null || Uri.EMPTY.equals(uri)) {
            Timber.d("No latest photo");
            view.showNoPhotosAlert();
        }
        else {
            Timber.d("Got latest taken photo: %s", uri);
            view.sendFile(uri, conversationId);
        }
    }

    private void onPermissionDenied(Permission permission) {
        // When a rationale may be shown, the alert offers try again, which re-runs retryAction.
        // Otherwise the system will not ask again, so the alert points to the app settings.
        if (permission.shouldShowRequestPermissionRationale) {
            view.showAlert(R.string.conversation__attachments_permission_required,
                    R.string.conversation__attachments_permission_try_again,
                    this::onRetryClicked);
        }
        else {
            view.showAlert(R.string.conversation__attachments_permission_required,
                    R.string.conversation__attachments_go_app_settings,
                    this::onSettingsClicked);
        }
    }

    private void onRetryClicked(View v) {
        retryAction.run();
    }

    private void onSettingsClicked(View v) {
        view.openAppSettings();
    }
}
