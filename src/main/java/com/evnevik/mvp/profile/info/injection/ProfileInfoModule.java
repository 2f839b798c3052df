/*
 * Builds the objects the profile info screen needs, each bound to the one activity passed in. Each
 * call to a provide method makes a new instance; no result is cached here. The factory classes in
 * this package call these methods and reject null results.
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.profile.info.ProfileInfoActivity;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import com.evnevik.mvp.profile.info.contact.ContactInfoPresenter;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

public class ProfileInfoModule {

    private final ProfileInfoActivity activity;

    public ProfileInfoModule(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    MainView provideMvpPresenter(){
        // Wraps the activity as the MainView handed on to the presenter.
        return new ActivityView(activity);
    }

    Dialogs provideAndroidUtils() {
        return new AndroidDialogs(activity);
    }

    ProfileInfoArgs provideProfileInfoArgs() {
        // Reads the arguments from the activity's intent, so a missing extra yields null here and
        // ProvideProfileInfoArgsFactory then throws.
        return activity.getProfileArgs();
    }


    ContactInfoView providePresenter(MainView mainView,
                                     Navigator navigator,
                                     Dialogs dialogs,
                                     ResourceProvider resourceProvider) {
        // Builds a ContactInfoPresenter but exposes it as ContactInfoView.
        return new ContactInfoPresenter(mainView, navigator, dialogs, resourceProvider);
    }
}
