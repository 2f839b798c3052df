/*
 * Static methods write a ConversationView and a ChatListPresenter straight into an
 * UpdateFragment's public fields, which its getters later read. The constructor only stores the
 * two providers.
 */
package com.evnevik.mvp.update;

import com.evnevik.mvp.chatlist.ChatListPresenter;
import com.evnevik.mvp.avatar.ConversationView;

import javax.inject.Provider;

public final class UpdateFragmentMembersInjector {
    private final Provider<ConversationView> viewProvider;
    private final Provider<ChatListPresenter> presenterProvider;

    public UpdateFragmentMembersInjector(Provider<ConversationView> viewProvider, Provider<ChatListPresenter> presenterProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Does no null check; injecting null leaves getMvpvmView throwing on its next access.
     */
    public static void injectView(UpdateFragment instance, ConversationView view) {
        instance.mvpvmView = view;
    }

    public static void injectPresenter(UpdateFragment instance, ChatListPresenter presenter) {
        instance.presenter = presenter;
    }
}
