package com.evnevik.mvp.chat.originalmessage;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultOriginalMessageListener implements OriginalMessageView.Listener {
    public static final DefaultOriginalMessageListener instance = new DefaultOriginalMessageListener();

    private DefaultOriginalMessageListener() {
    }

    @Override
    public void onAttachmentClicked(View clickedView) {
        // Each callback only hands a fixed label to h.a.a_2.b and leaves the view and any state
        // alone.
        Intrinsics.checkParameterIsNotNull(clickedView, "clickedView");
        h.a.a_2.b("onAttachmentClicked()");
    }

    @Override
    public void onDismissClicked() {
        h.a.a_2.b("onDismissClicked()");
    }

    @Override
    public void onShowSenderClicked() {
        h.a.a_2.b("onShowSenderClicked()");
    }

    @Override
    public void onHideSenderClicked() {
        h.a.a_2.b("onHideSenderClicked()");
    }

    @Override
    public void onPostLoadThumbnail() {
        h.a.a_2.b("postLoadThumbnailAction");
    }
}
