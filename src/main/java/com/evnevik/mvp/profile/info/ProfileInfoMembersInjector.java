package com.evnevik.mvp.profile.info;

import javax.inject.Provider;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.profile.info.observers.ProfileInfoPresenter;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;

/**
 * Assigns the activity's package-private fields directly, so it must stay in the activity's
 * package.
 */
public final class ProfileInfoMembersInjector {
    private final Provider<MainView> mvpPresenterProvider;
    private final Provider<ContactInfoView> presenterProvider;
    private final Provider<ProfileInfoPresenter> navigatorProvider;

    public ProfileInfoMembersInjector(Provider<MainView> mvpPresenterProvider, Provider<ContactInfoView> presenterProvider, Provider<ProfileInfoPresenter> navigatorProvider) {
        this.mvpPresenterProvider = mvpPresenterProvider;
        this.presenterProvider = presenterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Overwrites any value already held by the activity.
     */
    public static void injectPresenter(ProfileInfoActivity instance, ContactInfoView presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(ProfileInfoActivity instance, ProfileInfoPresenter navigator) {
        instance.navigator = navigator;
    }
}
