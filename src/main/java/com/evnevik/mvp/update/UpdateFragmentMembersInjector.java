package com.evnevik.mvp.update;

import com.evnevik.mvp.update.presenter.UpdateFragmentPresenter;
import com.evnevik.mvp.update.view.UpdateView;

import javax.inject.Provider;

/**
 * The static methods write the fragment's public fields directly.
 */
public final class UpdateFragmentMembersInjector {
    private final Provider<UpdateView> viewProvider;
    private final Provider<UpdateFragmentPresenter> presenterProvider;

    public UpdateFragmentMembersInjector(Provider<UpdateView> viewProvider, Provider<UpdateFragmentPresenter> presenterProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    public static void injectView(UpdateFragment instance, UpdateView view) {
        // There is no null check here, so a null view only fails later when getMvpvmView is
        // called.
        instance.mvpvmView = view;
    }

    public static void injectPresenter(UpdateFragment instance, UpdateFragmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
