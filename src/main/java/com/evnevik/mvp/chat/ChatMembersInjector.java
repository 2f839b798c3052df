/*
 * Assigns a chat presenter and view straight onto a ChatFragment's fields through two static
 * setters. The constructor only stores providers for those same two types.
 */
package com.evnevik.mvp.chat;

import com.evnevik.mvp.chat.presenter.ChatPresenter;
import com.evnevik.mvp.chat.view.ChatView;

import javax.inject.Provider;

public final class ChatMembersInjector {
    private final Provider<ChatView> viewProvider;
    private final Provider<ChatPresenter> presenterProvider;

    public ChatMembersInjector(Provider<ChatView> viewProvider, Provider<ChatPresenter> presenterProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }


    /**
     * Writes the field directly, so ChatFragment must keep presenter and mvpvmView visible to this
     * package.
     */
    public static void injectPresenter(ChatFragment instance, ChatPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(ChatFragment instance, ChatView view) {
        instance.mvpvmView = view;
    }
}
