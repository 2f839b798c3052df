/*
 * Implements the original-message screen over a data-binding layout that the constructor inflates
 * from the MainView's context. bind and setListener push the view model and the listener into the
 * binding. start then flushes pending bindings after the base class has started. Requests to show
 * an attachment menu, encrypted media or a file are passed to the Navigator unchanged.
 */
package com.evnevik.mvp.chat.originalmessage;

import android.view.LayoutInflater;
import android.view.View;

import com.evnevik.binding.ViewOriginalMessageBinding;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class OriginalMessageViewImpl extends ErrorPresenter implements OriginalMessageView {
    private final ViewOriginalMessageBinding binding;
    private final Navigator navigator;
    private Listener listener;

    @Override
    public void refresh() {
    }

    @Override
    public View getContentView() {
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        return view;
    }

    @Override
    public void start() {
        super.start();
        // Applies queued binding values immediately, so a view model or listener set before start
        // is on screen when the view starts rather than on a later frame.
        binding.executePendingBindings();
    }

    @Override
    public void bind(OriginalMessageViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.binding.setPresenter(viewModel);
    }

    @Override
    public void setListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        // Handing the listener to the binding lets the layout's binding expressions reach it.
        this.binding.setListener(listener);
    }

    @Override
    public void showAttachmentMenu(View clickedView, String messageId) {
        Intrinsics.checkParameterIsNotNull(clickedView, "clickedView");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        this.navigator.openImageViewer(clickedView, messageId);
    }

    @Override
    public void showEncryptedMedia(EncryptedMediaContent encryptedMediaContent) {
        Intrinsics.checkParameterIsNotNull(encryptedMediaContent, "encryptedMediaContent");
        this.navigator.playVideo(encryptedMediaContent);
    }

    @Override
    public void showFile(File attachmentFile) {
        Intrinsics.checkParameterIsNotNull(attachmentFile, "attachmentFile");
        this.navigator.openFile(attachmentFile);
    }

    public OriginalMessageViewImpl(MainView activityDelegate, Navigator navigator) {
        super(activityDelegate);
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        this.navigator = navigator;

        // Inflated without a parent, so the root stays detached until the host adds the view
        // returned by getContentView.
        ViewOriginalMessageBinding inflated = ViewOriginalMessageBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(inflated, "ViewOriginalMessageBindi\u2026ctivityDelegate.context))");
        this.binding = inflated;
        // Starting from the shared logging listener keeps this field non-null before setListener
        // is first called.
        this.listener = DefaultOriginalMessageListener.instance;
    }
}
