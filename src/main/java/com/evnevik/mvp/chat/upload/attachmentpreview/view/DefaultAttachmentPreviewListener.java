/*
 * Fallback listener for the attachment preview screen: it logs next-button clicks through Timber
 * and does nothing else. One shared instance is reachable both statically and through a
 * Kotlin-style Companion object.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultAttachmentPreviewListener implements AttachmentPreviewView.Listener {

    /**
     * Companion.getInstance returns the same object as the static getInstance.
     */
    public static final Companion Companion = new Companion(null);

    final private static DefaultAttachmentPreviewListener instance = new DefaultAttachmentPreviewListener();

    private DefaultAttachmentPreviewListener() {
    }

    final public static DefaultAttachmentPreviewListener getInstance() {
        return instance;
    }

    @Override
    public void onNextButtonClick() {
        timber.log.Timber.d("onNextButtonClick()");
    }

    public static final class Companion {
        private Companion() {
        }

        public final DefaultAttachmentPreviewListener getInstance() {
            return DefaultAttachmentPreviewListener.getInstance();
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
