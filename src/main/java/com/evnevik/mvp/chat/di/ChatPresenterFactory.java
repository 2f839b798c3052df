/*
 * Supplies a LinkRepository by calling ChatModule.provideLinkRepository, which builds an
 * ApiLinkRepository over a fresh RxPermissions for the fragment's activity; get and provide both
 * lead into provideChecked.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.mvp.core.LinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatPresenterFactory implements Factory<LinkRepository> {

    private final ChatModule module;

    public ChatPresenterFactory(ChatModule module)  {
        this.module = module;
    }

    @Override
    public LinkRepository get() {
        return provide();
    }

    public LinkRepository provide() {
        return provide(module);
    }

    public static LinkRepository provide(ChatModule instance) {
        return provideChecked(instance);
    }

    public static ChatPresenterFactory create(ChatModule module) {
        return new ChatPresenterFactory(module);
    }

    public static LinkRepository provideChecked(ChatModule instance) {
        // Each call creates a new repository and RxPermissions; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideLinkRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
