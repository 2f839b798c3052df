/*
 * Supplies the chat's ChatParam by calling ChatModule.provideChatParam through get, provide and
 * provideChecked in turn.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.mvp.chat.param.ChatParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatParamFactory implements Factory<ChatParam> {

    private final ChatModule module;

    public ChatParamFactory(ChatModule module)  {
        this.module = module;
    }

    @Override
    public ChatParam get() {
        return provide();
    }

    public ChatParam provide() {
        return provide(module);
    }

    public static ChatParam provide(ChatModule instance) {
        return provideChecked(instance);
    }

    public static ChatParamFactory create(ChatModule module) {
        return new ChatParamFactory(module);
    }

    public static ChatParam provideChecked(ChatModule instance) {
        // A missing or wrongly typed params value surfaces as the module's
        // IllegalArgumentException before this null check is reached.
        return Preconditions.checkNotNull(instance.provideChatParam(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
