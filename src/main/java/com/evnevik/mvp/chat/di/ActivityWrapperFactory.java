/*
 * Supplies the Dialogs implementation from ChatModule.provideActivityWrapperSource, which wraps
 * the fragment's current activity in AndroidDialogs. Every path through get, provide and
 * provideChecked ends in that same module call and null check.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityWrapperFactory implements Factory<Dialogs> {

    private final ChatModule module;

    public ActivityWrapperFactory(ChatModule module)  {
        this.module = module;
    }

    @Override
    public Dialogs get() {
        return provide();
    }

    public Dialogs provide() {
        return provide(module);
    }

    public static Dialogs provide(ChatModule instance) {
        return provideChecked(instance);
    }

    public static ActivityWrapperFactory create(ChatModule module) {
        return new ActivityWrapperFactory(module);
    }

    public static Dialogs provideChecked(ChatModule instance) {
        // Each call builds a new AndroidDialogs, because the module keeps no instance.
        return Preconditions.checkNotNull(instance.provideActivityWrapperSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
