/*
 * Dagger factory for ChatCreationArgs: get, provideInstance and createInstance chain down to
 * module.getArgs with no caching, so each call reads the Intent again.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.chat.create.args.ChatCreationArgs;

public final class ProvideArgsFactory implements dagger.internal.Factory<ChatCreationArgs> {

    private final ChatCreateModule module;

    public ProvideArgsFactory(ChatCreateModule module) {
        this.module = module;
    }

    @Override
    public ChatCreationArgs get() {
        return provideInstance(module);
    }

    public static ChatCreationArgs provideInstance(ChatCreateModule module) {
        return createInstance(module);
    }

    public static ProvideArgsFactory create(ChatCreateModule module) {
        return new ProvideArgsFactory(module);
    }

    public static ChatCreationArgs createInstance(ChatCreateModule module) {
        // checkNotNull throws NullPointerException with this message when the activity was started
        // without the args extra.
        return dagger.internal.Preconditions.checkNotNull(module.getArgs(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
