/*
 * Writes injected dependencies straight into the public fields of ForwardMessageActivity through
 * two static setters, which getInjectedView and getInjectedPresenter later read. The constructor
 * stores providers for the activity delegate, the view and the presenter.
 */
package com.evnevik.mvp.chat.forward.choose;

import com.evnevik.mvp.chat.forward.choose.presenter.ChatForwardChoosePresenter;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class ForwardMessageActivityMembersInjector {
    /**
     * No null check here; a null view is stored and only surfaces as an error when getInjectedView
     * reads it.
     */
    public static void injectView(ForwardMessageActivity instance, ChooseView view) {
        instance.injectedView = view;
    }

    public static void injectPresenter(ForwardMessageActivity instance, ChatForwardChoosePresenter presenter) {
        instance.injectedPresenter = presenter;
    }

    private final Provider<MainView> activityDelegateProvider;
    private final Provider<ChooseView> viewProvider;
    private final Provider<ChatForwardChoosePresenter> presenterProvider;

    public ForwardMessageActivityMembersInjector(Provider<MainView> activityDelegateProvider, Provider<ChooseView> viewProvider, Provider<ChatForwardChoosePresenter> presenterProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }
}
