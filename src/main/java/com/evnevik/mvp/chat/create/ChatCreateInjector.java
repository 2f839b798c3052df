package com.evnevik.mvp.chat.create;

import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.presenter.ChatCreatePresenter;
import com.evnevik.mvp.core.MainView;

/**
 * Writes the activity's fields directly, which needs them to be package-private rather than
 * private.
 */
public final class ChatCreateInjector {

    private final javax.a.a_2<MainView> navigatorProvider;
    private final javax.a.a_2<CreateChatContract> viewProvider;
    private final javax.a.a_2<ChatCreatePresenter> presenterProvider;

    public ChatCreateInjector(javax.a.a_2<MainView> navigatorProvider,
                              javax.a.a_2<CreateChatContract> viewProvider,
                              javax.a.a_2<ChatCreatePresenter> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static, so it can be called without an injector instance.
     */
    public static void injectView(ChatCreateActivity activity, CreateChatContract view) {
        activity.view = view;
    }

    public static void injectPresenter(ChatCreateActivity activity, ChatCreatePresenter presenter) {
        activity.presenter = presenter;
    }
}
