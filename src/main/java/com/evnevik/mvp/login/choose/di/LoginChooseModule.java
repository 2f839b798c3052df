/*
 * Supplies objects derived from the one activity passed at construction: a MainView wrapping that
 * activity, a ChooseLoginView built from such a delegate and a Navigator, and the LoginChooseParam
 * read from the activity's Intent. The factories in this package call these methods and null-check
 * their results.
 */
package com.evnevik.mvp.login.choose.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.login.choose.param.LoginChooseParam;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginViewImpl;
import com.evnevik.mvp.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class LoginChooseModule {

    private final LoginChooseActivity activity;

    public LoginChooseModule(LoginChooseActivity activity) {
        // Kotlin's parameter check throws at once on a null activity, so the provide methods never
        // see one.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        // The cast succeeds only if the activity is an AppCompatActivity; otherwise it throws
        // ClassCastException.
        MainView activityView = new ActivityView((androidx.appcompat.app.AppCompatActivity) activity);
        return activityView;
    }

    /**
     * Returns a new ChooseLoginViewImpl on each call, after both arguments pass a null check.
     */
    public final ChooseLoginView providePresenter(MainView activityDelegate,
                                                  Navigator navigator) {
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        return new ChooseLoginViewImpl(activityDelegate, navigator);
    }

    public final LoginChooseParam provideParam() {
        LoginChooseParam extra = activity.getParam();
        // Throws IllegalStateException when the activity was launched without the extra, so the
        // screen must be started through LoginChooseActivity.newIntent.
        Intrinsics.checkExpressionValueIsNotNull(extra, "activity.extra");
        return extra;
    }

}
