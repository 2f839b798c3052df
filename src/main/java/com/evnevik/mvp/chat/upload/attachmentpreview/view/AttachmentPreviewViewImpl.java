/*
 * Android view for the attachment preview screen. It inflates the preview binding from the host's
 * context, and refresh sets the screen title. A view model and a next-button listener are bound
 * into the layout. returnResult wraps the result with Parceler into an intent, sets it as an OK
 * result on the host and finishes the host, so the calling screen receives it.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.j.core.config.CoreConfig;
import com.j.mvp.BaseView;
import com.tungsten.app.R;
import com.evnevik.binding.AttachmentPreviewBinding;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.ResultAttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel;
import com.evnevik.mvp.core.MainView;

import kotlin.jvm.internal.Intrinsics;

import org.parceler.Parcels;

public final class AttachmentPreviewViewImpl extends BaseView implements AttachmentPreviewView {

    private final MainView activityDelegate;
    private final AttachmentPreviewBinding binding;

    /**
     * Starts as the shared logging listener, so the field is never null before setListener runs.
     */
    private AttachmentPreviewView.Listener listener;

    public AttachmentPreviewViewImpl(final MainView activityDelegate,
                                     final CoreConfig config,
                                     final int resolution) {
        // Java requires the super call first, so the Kotlin null checks below run only after the
        // base view has been built with these arguments.
        super(activityDelegate, config, resolution);

        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(config, "config");

        this.activityDelegate = activityDelegate;
        AttachmentPreviewBinding inflate = AttachmentPreviewBinding.inflate(LayoutInflater.from(this.activityDelegate.getContext()));
        // Throws if inflate returned null, naming the inflate call in the message.
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ViewAttachmentPreviewBin\u2026ctivityDelegate.context))");
        this.binding = inflate;
        listener = DefaultAttachmentPreviewListener.Companion.getInstance();
    }

    @Override
    public void refresh() {
        activityDelegate.showTitle(R.string.conversation__attachments_preview__upload_label__text);
    }

    @Override
    public void start() {
        // Flushes pending binding changes so the bound model is shown without waiting for the next
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {

        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        return view;
    }

    @Override
    public void setViewModel(final AttachmentPreviewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        // The layout's item variable gets the same listener, so layout expressions bound to item
        // call it.
        binding.setItem(listener);
    }

    @Override
    public void returnResult(final ResultAttachmentPreviewParam resultAttachmentPreviewParam) {
        Intrinsics.checkParameterIsNotNull(resultAttachmentPreviewParam, "resultAttachmentPreviewParam");
        // Callers read the result under the key RESULT_ATTACHMENT_PREVIEW and unwrap it with
        // Parcels.unwrap.
        Intent intent = new Intent().putExtra("RESULT_ATTACHMENT_PREVIEW", Parcels.wrap(resultAttachmentPreviewParam));
        // The result is set before finish so that it is delivered with the closing screen.
        activityDelegate.setResultWithData(Activity.RESULT_OK, intent);
        activityDelegate.finish();
    }
}
