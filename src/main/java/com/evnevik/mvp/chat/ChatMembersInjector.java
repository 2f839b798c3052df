package com.evnevik.mvp.chat;

import com.evnevik.mvp.chat.presenter.ChatPresenter;
import com.evnevik.mvp.chat.view.ChatView;

import javax.inject.Provider;

/**
 * Static methods assign the fragment's fields directly, so those fields must stay reachable from
 * this package.
 */
public final class ChatMembersInjector {
    private final Provider<ChatView> viewProvider;
    private final Provider<ChatPresenter> interactorProvider;

    public ChatMembersInjector(Provider<ChatView> viewProvider, Provider<ChatPresenter> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }


    /**
     * Overwrites any presenter already set, with no null check.
     */
    public static void injectInteractor(ChatFragment instance, ChatPresenter interactor) {
        instance.presenter = interactor;
    }

    public static void injectView(ChatFragment instance, ChatView view) {
        instance.mvpvmView = view;
    }
}
