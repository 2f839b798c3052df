/*
 * Supplies the shared file content on each get by calling
 * ForwardMessageModule.provideShareableFile through provideValue and provideNonNull.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import com.evnevik.mvp.util.SharedContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareableFileFactory implements Factory<SharedContent> {
    private final ForwardMessageModule module;

    public SharedContent provideInstance() {
        return provideValue(module);
    }

    public static SharedContent provideValue(ForwardMessageModule module) {
        return provideNonNull(module);
    }

    public static ShareableFileFactory create(ForwardMessageModule module) {
        return new ShareableFileFactory(module);
    }

    public static SharedContent provideNonNull(ForwardMessageModule module) {
        // A missing file extra has already become SharedContent.empty() in the module, so this
        // check fails only if that method returns null.
        return Preconditions.checkNotNull( module.provideShareableFile(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ShareableFileFactory(ForwardMessageModule module) {
        this.module = module;
    }

    @Override
    public SharedContent get() {
        return provideInstance();
    }
}
