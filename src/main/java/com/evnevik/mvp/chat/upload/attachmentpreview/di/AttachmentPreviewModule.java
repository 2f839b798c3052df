/*
 * Builds the attachment preview's parts from the activity it holds: an ActivityView delegate, the
 * view implementation with a dialog theme, the param read from the intent, and the presenter that
 * joins view, param and thumbnail details use case. The factories in this package call these
 * methods. A missing param is reported and replaced instead of failing.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.tungsten.app.R;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.attachment.thumbnail.ThumbnailDetailsUseCase;
import com.evnevik.mvp.chat.upload.attachmentpreview.AttachmentPreviewActivity;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewViewImpl;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;

public final class AttachmentPreviewModule {

    private final AttachmentPreviewActivity activity;

    public AttachmentPreviewModule(AttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        // Each call wraps the same activity in a new ActivityView.
        return (MainView) (new ActivityView((AppCompatActivity) activity));
    }

    public final AttachmentPreviewView provideView(MainView activityDelegate,
                                                   com.j.core.config.CoreConfig coreConfig, int themeResId) {
        return new AttachmentPreviewViewImpl(activityDelegate,
                coreConfig,
                themeResId);
    }

    public final AttachmentPreviewParam provideParam() {
        AttachmentPreviewParam param = this.activity.getParam();

        // A missing param is logged, reported to CrashReporter and replaced by a PHOTO param with
        // Uri.EMPTY and an empty string. The screen still opens, and the factory's null check
        // never fires on this path.
        if (param == null) {
            timber.log.Timber.e("Cannot find AttachmentPreviewParam, returning default");
            com.j.core.report.CrashReporter.report("AttachmentPreviewParam must not be null");

            AttachmentType defaultAttachmentType = AttachmentType.PHOTO;
            Uri uriEmpty = Uri.EMPTY;

            return new AttachmentPreviewParam(defaultAttachmentType, uriEmpty, "");
        } else {
            return param;
        }
    }

    public final AttachmentPreviewPresenter providePresenter(AttachmentPreviewView view,
                                                             AttachmentPreviewParam param,
                                                             ThumbnailDetailsUseCase thumbnailDetailsUseCase) {
        // The constructor takes the use case before the param, an order different from this
        // method's parameters.
        return new AttachmentPreviewPresenter(view, thumbnailDetailsUseCase, param);
    }

    public final int provideDialogTheme() {
        // ThemeResIdFactory boxes this style id into an Integer for the view factory.
        return R.style.AppTheme_Dialog;
    }
}
