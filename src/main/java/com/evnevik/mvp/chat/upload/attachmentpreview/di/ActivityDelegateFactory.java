/*
 * Supplies the MainView delegate by calling AttachmentPreviewModule.provideActivityDelegate on
 * every get, so each call yields a new ActivityView around the same activity. checkNotNull turns a
 * null from the module into a NullPointerException with the given message.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final AttachmentPreviewModule module;

    @Override
    public MainView get() {
        return provideInstance(this.module);
    }

    public ActivityDelegateFactory(AttachmentPreviewModule module) {
        this.module = module;
    }

    public static MainView provideInstance(AttachmentPreviewModule module) {
        return provideDelegate(module);
    }

    public static MainView provideDelegate(AttachmentPreviewModule module) {
        return Preconditions.checkNotNull(module.provideActivityDelegate(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityDelegateFactory create(AttachmentPreviewModule module) {
        return new ActivityDelegateFactory(module);
    }
}
