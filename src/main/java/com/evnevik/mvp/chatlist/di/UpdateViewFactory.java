/*
 * Supplies UpdatePresenter by resolving an UpdatePresenterImpl from its provider on each get call
 * and passing it to ChatListModule.provideUpdateView. That method returns the same object, so the
 * interface binding adds no wrapper. Any sharing or scoping the impl provider applies therefore
 * carries over unchanged to the UpdatePresenter binding.
 */
package com.evnevik.mvp.chatlist.di;

import com.evnevik.mvp.update.UpdatePresenter;
import com.evnevik.mvp.update.UpdatePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final
class
UpdateViewFactory
implements Factory<UpdatePresenter> {

    private final
    ChatListModule
    module;
    private final
    Provider<UpdatePresenterImpl> updateHandlerProvider;

    public
    UpdateViewFactory(ChatListModule module,
                           Provider<UpdatePresenterImpl>
            updateHandlerProvider)
        {
        this.module = module;
        this.updateHandlerProvider = updateHandlerProvider;
        }

    @Override
    public
    UpdatePresenter get() {
        return provideInstance(module, updateHandlerProvider);
    }

    public static
    UpdatePresenter provideInstance(ChatListModule module,
                                                     Provider<UpdatePresenterImpl>
            updateHandlerProvider)
        {
        return proxyProvideUpdateView(module, updateHandlerProvider.get());
    }

    public static
    UpdateViewFactory create(ChatListModule module,
                                           Provider<UpdatePresenterImpl>
            updateHandlerProvider) {
        return new UpdateViewFactory(module, updateHandlerProvider);
    }

    public static
    UpdatePresenter proxyProvideUpdateView(ChatListModule instance, UpdatePresenterImpl updateHandler) {
        // Because provideUpdateView returns its argument, this check fails only when the impl
        // provider itself yielded null, and it reports that with the fixed message.
        return Preconditions.checkNotNull(
                instance.provideUpdateView(updateHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
