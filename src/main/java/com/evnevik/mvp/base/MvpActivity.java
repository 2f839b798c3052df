/*
 * Base activity for signup-style screens that takes its view and presenter from fields filled by
 * ActivityMemberInjector and hands them to the core base class through createView and
 * createPresenter. It answers false to the profile check. It also routes avatar image results. A
 * picked or captured image goes to the view to be cropped, and the cropper's result goes to the
 * presenter.
 */
package com.evnevik.mvp.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.theartofdev.edmodo.cropper.CropImage;
import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.mvp.signup.presenter.BasePresenter;
import com.evnevik.mvp.signup.view.SignupView;

public abstract class MvpActivity<PR extends BasePresenter, V extends SignupView> extends com.evnevik.mvp.core.MvpActivity {
    /**
     * Package-private so ActivityMemberInjector.setView can write it; null until then.
     */
    V signupView;
    PR presenter;

    /**
     * Returns the injected view unchanged, so the core class gets null if injection has not run
     * yet.
     */
    @Override protected ErrorView createView() {
        return getView();
    }

    @Override public Presenter createPresenter() {
        return getPresenter();
    }

    protected V getView() {
        return signupView;
    }

    public PR getPresenter() {
        return presenter;
    }

    @Override protected boolean shouldCheckProfile() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so neither the view nor the presenter is
        // called.
        if (resultCode == Activity.RESULT_OK) {
            // image picked for the avatar, or its cropped result
            if (requestCode == 1341 || requestCode == 1337) {
                // The URI is either the presenter's avatar target for a camera shot or the content
                // URI the picker returned.
                Uri uri = resolveImageUri(data);
                signupView.cropImage(uri);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop outcome is read out of the intent and passed to the presenter
                // unchanged.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                presenter.onImageCropped(result);
            }
        }
    }

    private Uri resolveImageUri(Intent data) {
        // The null check comes first so data.getData is never called on a null intent. For
        // example, a result with no intent, or with no data URI, or with the ACTION_IMAGE_CAPTURE
        // action, counts as a camera shot.
        boolean isCamera = (data == null || data.getData() == null) || (data.getAction() != null && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
        return isCamera ? presenter.createAvatarUri() : data.getData();
    }
}
