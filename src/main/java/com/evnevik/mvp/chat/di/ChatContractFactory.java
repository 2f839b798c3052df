/*
 * Supplies the OriginalMessageView binding by resolving an OriginalMessageViewImpl from its
 * provider and passing it through ChatModule.provideOriginalMessageView, which returns the same
 * object typed as the interface. The instance method and get delegate to the static overloads, so
 * calling a static form directly with a ready-made impl or provider gives the same result.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageViewImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatContractFactory implements Factory<OriginalMessageView> {

    private final ChatModule module;
    private final Provider<OriginalMessageViewImpl> originalMessageViewImplProvider;

    public ChatContractFactory(ChatModule module, Provider<OriginalMessageViewImpl> originalMessageViewImplProvider)  {
        this.module = module;
        this.originalMessageViewImplProvider = originalMessageViewImplProvider;
    }

    @Override
    public OriginalMessageView get() {
        return provide();
    }

    public OriginalMessageView provide() {
        return provide(module, originalMessageViewImplProvider);
    }

    public static OriginalMessageView provide(ChatModule instance, Provider<OriginalMessageViewImpl> originalMessageViewImplProvider) {
        // The impl is fetched on each call; whether it is fresh or shared depends on the
        // provider's own binding.
        return provide(instance, originalMessageViewImplProvider.get());
    }

    public static ChatContractFactory create(ChatModule module, Provider<OriginalMessageViewImpl> originalMessageViewImplProvider) {
        return new ChatContractFactory(module, originalMessageViewImplProvider);
    }

    public static OriginalMessageView provide(ChatModule instance, OriginalMessageViewImpl impl) {
        // Throws NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(instance.provideOriginalMessageView(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

}
