/*
 * Writes the activity's package-private view and presenter fields. The constructor only stores
 * providers for the navigator, view and presenter. The two static methods take ready instances and
 * assign them straight into the activity, so calling them needs no injector instance and no
 * provider lookup.
 */
package com.evnevik.mvp.chat.create;

import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.presenter.ChatCreatePresenter;
import com.evnevik.mvp.core.MainView;

public final class ChatCreateInjector {

    private final javax.inject.Provider<MainView> navigatorProvider;
    private final javax.inject.Provider<CreateChatContract> viewProvider;
    private final javax.inject.Provider<ChatCreatePresenter> presenterProvider;

    public ChatCreateInjector(javax.inject.Provider<MainView> navigatorProvider,
                              javax.inject.Provider<CreateChatContract> viewProvider,
                              javax.inject.Provider<ChatCreatePresenter> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    public static void injectView(ChatCreateActivity activity, CreateChatContract view) {
        activity.view = view;
    }

    public static void injectPresenter(ChatCreateActivity activity, ChatCreatePresenter presenter) {
        activity.presenter = presenter;
    }
}
