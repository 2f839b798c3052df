/*
 * Acts as the placeholder Listener that OriginalMessageViewImpl holds until setListener replaces
 * it. The static instance field is the only object of this class, and no callback changes any
 * state.
 */
package com.evnevik.mvp.chat.originalmessage;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultOriginalMessageListener implements OriginalMessageView.Listener {
    public static final DefaultOriginalMessageListener instance = new DefaultOriginalMessageListener();

    /**
     * Private, so the shared instance above is the only way to obtain this listener.
     */
    private DefaultOriginalMessageListener() {
    }

    @Override
    public void onAttachmentClicked(View clickedView) {
        // Each callback only hands a fixed label to Timber.d and leaves the view and any state
        // alone.
        Intrinsics.checkParameterIsNotNull(clickedView, "clickedView");
        timber.log.Timber.d("onAttachmentClicked()");
    }

    @Override
    public void onDismissClicked() {
        timber.log.Timber.d("onDismissClicked()");
    }

    @Override
    public void onShowSenderClicked() {
        timber.log.Timber.d("onShowSenderClicked()");
    }

    @Override
    public void onHideSenderClicked() {
        timber.log.Timber.d("onHideSenderClicked()");
    }

    @Override
    public void onPostLoadThumbnail() {
        timber.log.Timber.d("postLoadThumbnailAction");
    }
}
