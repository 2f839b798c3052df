/*
 * Supplies the StickerPickerView binding by resolving a StickerPickerView2 from its provider and
 * passing it to ChatModule.provideStickerPickerView, which returns that same object as the
 * interface type. The instance methods hold the module and provider, while the static overloads do
 * the work: they resolve the provider first and then check the module's result for null.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.sticker.StickerPickerView2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRendererFactory implements Factory<StickerPickerView> {

    private final ChatModule module;
    private final Provider<StickerPickerView2> stickerPickerView2Provider;

    public ChatRendererFactory(ChatModule module, Provider<StickerPickerView2> stickerPickerView2Provider)  {
        this.module = module;
        this.stickerPickerView2Provider = stickerPickerView2Provider;
    }

    @Override
    public StickerPickerView get() {
        return provide();
    }

    public StickerPickerView provide() {
        return provide(module, stickerPickerView2Provider);
    }

    public static StickerPickerView provide(ChatModule instance, Provider<StickerPickerView2> stickerPickerView2Provider) {
        // The provider is consulted on every call, so instance sharing follows that provider's
        // binding.
        return provide(instance, stickerPickerView2Provider.get());
    }

    public static ChatRendererFactory create(ChatModule module, Provider<StickerPickerView2> stickerPickerView2Provider) {
        return new ChatRendererFactory(module, stickerPickerView2Provider);
    }

    public static StickerPickerView provide(ChatModule instance, StickerPickerView2 stickerPickerView2) {
        // A null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideStickerPickerView(stickerPickerView2), "Cannot return null from a non-@Nullable @Provides method");
    }

}
