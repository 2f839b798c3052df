/*
 * Static helpers that write a ContactInfoView and a ProfileInfoPresenter straight into a
 * ProfileInfoActivity's package-private fields. The constructor only stores three providers.
 */
package com.evnevik.mvp.profile.info;

import javax.inject.Provider;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.profile.info.observers.ProfileInfoPresenter;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;

public final class ProfileInfoMembersInjector {
    private final Provider<MainView> mainViewProvider;
    private final Provider<ContactInfoView> contactInfoViewProvider;
    private final Provider<ProfileInfoPresenter> profileInfoPresenterProvider;

    public ProfileInfoMembersInjector(Provider<MainView> mainViewProvider, Provider<ContactInfoView> contactInfoViewProvider, Provider<ProfileInfoPresenter> profileInfoPresenterProvider) {
        this.mainViewProvider = mainViewProvider;
        this.contactInfoViewProvider = contactInfoViewProvider;
        this.profileInfoPresenterProvider = profileInfoPresenterProvider;
    }

    /**
     * Plain field assignment, with no null check, so the activity holds whatever is passed.
     */
    public static void injectContactInfoView(ProfileInfoActivity instance, ContactInfoView contactInfoView) {
        instance.contactInfoView = contactInfoView;
    }

    /**
     * Overwrites any presenter set before.
     */
    public static void injectProfileInfoPresenter(ProfileInfoActivity instance, ProfileInfoPresenter profileInfoPresenter) {
        instance.profileInfoPresenter = profileInfoPresenter;
    }
}
