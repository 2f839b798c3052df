/*
 * Writes the details view and presenter straight into a ChatGroupDetailsActivity. The two static
 * methods assign the given instances to the activity's package-visible fields, which is why those
 * fields cannot be made private. The constructor only stores three providers.
 */
package com.evnevik.mvp.chatgroup.details;

import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.presenter.ChatGroupDetailsPresenter;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class ChatGroupDetailsActivity_MembersInjector {
    private final Provider<MainView> mainViewProvider;
    private final Provider<DetailsView> viewProvider;
    private final Provider<ChatGroupDetailsPresenter> presenterProvider;

    public ChatGroupDetailsActivity_MembersInjector(Provider<MainView> mainViewProvider,
            Provider<DetailsView> viewProvider,
            Provider<ChatGroupDetailsPresenter> presenterProvider) {
        this.mainViewProvider = mainViewProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Plain field assignment with no null check, so passing null leaves the activity without a
     * view.
     */
    public static void injectView(ChatGroupDetailsActivity instance, DetailsView view) {
        instance.view = view;
    }

    public static void injectPresenter(ChatGroupDetailsActivity instance, ChatGroupDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
