/*
 * Supplies ChatListParam by asking ChatListModule on every get call, which reads the fragment's
 * params or falls back to a disabled default. The non-null check cannot fail with the module as
 * shown, because provideChatListParam returns either a non-null cast value or a new object.
 */
package com.evnevik.mvp.chatlist.di;

import com.evnevik.mvp.chatlist.model.ChatListParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class
ChatListParamFactory
implements Factory<ChatListParam> {

    private final
    ChatListModule
    module;

    public
    ChatListParamFactory(ChatListModule module) {
        this.module = module;
    }

    @Override
    public
    ChatListParam get() {
        return provideInstance(module);
    }

    public static
    ChatListParam provideInstance(ChatListModule module) {
        return proxyProvideChatListParam(module);
    }

    public static
    ChatListParamFactory create(ChatListModule module) {
        return new ChatListParamFactory(module);
    }

    public static
    ChatListParam proxyProvideChatListParam(ChatListModule instance) {
        return Preconditions.checkNotNull(
                instance.provideChatListParam(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
