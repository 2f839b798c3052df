/*
 * Creates the screen-specific objects for the create-profile activity, each built around the
 * activity passed to the constructor. Every method constructs a new object per call and none
 * returns null, so the null checks in the provider factories pass.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.domain.label.Labeled;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.createprofile.publicprofile.SignupWithPhoneCreateProfileActivity;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileViewImpl;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class SignupWithPhoneCreateProfileModule {
    /**
     * The Android context wrapped by provideImageLoader, provideNavigator and
     * provideResourceProvider.
     */
    private final SignupWithPhoneCreateProfileActivity activity;

    public SignupWithPhoneCreateProfileModule(SignupWithPhoneCreateProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes its arguments straight to PublicProfileViewImpl in the same order; the module's
     * activity is not used here.
     */
    PublicProfileView provideView(MainView view, MessageDisplay messageDisplay, Labeled labeled,
                                  Navigator navigator, Dialogs resources) {
        return new PublicProfileViewImpl(view, messageDisplay, labeled, navigator, resources);
    }

    TextFormatter providePresenter(LocaleProvider localeProvider) {
        return new TextFormatter(localeProvider);
    }

    LinkRepository provideImageLoader() {
        // RxPermissions is bound to this activity and wrapped in ApiLinkRepository. Its logging is
        // switched on only when the debug flag reports true.
        com.tbruyelle.rxpermissions2.RxPermissions apiBuilder = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        apiBuilder.setLogging(com.j.core.config.DebugFlags.isDebug());
        return new ApiLinkRepository(apiBuilder);
    }

    MainView provideNavigator() {
        return new ActivityView(activity);
    }

    Dialogs provideResourceProvider() {
        return new AndroidDialogs(activity);
    }
}
