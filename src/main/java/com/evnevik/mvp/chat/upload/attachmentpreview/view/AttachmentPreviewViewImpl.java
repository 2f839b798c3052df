package com.evnevik.mvp.chat.upload.attachmentpreview.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.j.a.b.a_2;
import com.j.c.c_2;
import com.tungsten.app.R;
import com.evnevik.binding.ViewAttachmentPreviewBinding;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.ResultAttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel;
import com.evnevik.mvp.core.MainView;

import e.e.b.j;

import org.parceler.Parcels;

/**
 * Preview screen that finishes its hosting activity once a result is returned.
 */
public final class AttachmentPreviewViewImpl extends c_2 implements AttachmentPreviewView {

    private final MainView activityDelegate;
    private final ViewAttachmentPreviewBinding binding;

    private AttachmentPreviewView.Listener listener;

    public AttachmentPreviewViewImpl(final MainView activityDelegate,
                                     final a_2 config,
                                     final int resolution) {
        super(activityDelegate, config, resolution);

        j.b(activityDelegate, "activityDelegate");
        j.b(config, "config");

        this.activityDelegate = activityDelegate;
        ViewAttachmentPreviewBinding inflate = ViewAttachmentPreviewBinding.inflate(LayoutInflater.from(this.activityDelegate.getContext()));
        j.a(inflate, "ViewAttachmentPreviewBin\u2026ctivityDelegate.context))");
        this.binding = inflate;
        // The listener starts as a shared logging instance, so a tap before setListener is only
        // logged.
        listener = DefaultAttachmentPreviewListener.Companion.getInstance();
    }

    /**
     * Refresh shows the upload label as a toast and redraws nothing.
     */
    @Override
    public void refresh() {
        activityDelegate.showToast(R.string.conversation__attachments_preview__upload_label__text);
    }

    @Override
    public void start() {
        binding.g();
    }

    @Override
    public View getContentView() {

        View view = binding.getRoot();
        j.a(view, "binding.root");
        return view;
    }

    @Override
    public void setViewModel(final AttachmentPreviewModel viewModel) {
        j.b(viewModel, "viewModel");
        binding.setViewModel(viewModel);
    }

    /**
     * The listener is both stored and bound into the layout, so the button always reaches the
     * listener set last.
     */
    @Override
    public void setListener(Listener listener) {
        j.b(listener, "listener");
        this.listener = listener;
        binding.setItem(listener);
    }

    @Override
    public void returnResult(final ResultAttachmentPreviewParam resultAttachmentPreviewParam) {
        j.b(resultAttachmentPreviewParam, "resultAttachmentPreviewParam");
        // Callers must read the extra under this exact key and unwrap it with Parcels.
        Intent intent = new Intent().putExtra("RESULT_ATTACHMENT_PREVIEW", Parcels.wrap(resultAttachmentPreviewParam));
        // The result is set before finish so the caller receives it together with RESULT_OK.
        activityDelegate.setResultWithData(Activity.RESULT_OK, intent);
        activityDelegate.finish();
    }
}
