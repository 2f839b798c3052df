/*
 * Dagger module that supplies the signup choose screen's objects from the activity it wraps.
 * provideActivityDelegate wraps the activity in an ActivityView. provideView builds a ChooseView
 * from that delegate and from a Navigator taken from the graph.
 */
package com.evnevik.mvp.signup.choose.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.choose.SignupChooseActivity;
import com.evnevik.mvp.signup.choose.view.ChooseContract;
import com.evnevik.mvp.signup.choose.view.ChooseView;

import dagger.Module;
import dagger.Provides;

@Module
public class SignupChooseModule {

    private SignupChooseActivity activity;

    public SignupChooseModule(SignupChooseActivity activity) {
        this.activity = activity;
    }

    @Provides
    MainView provideActivityDelegate() {
        return new ActivityView(activity);
    }

    @Provides
    ChooseContract provideView(MainView activityDelegate, Navigator navigator) {
        return new ChooseView(activityDelegate, navigator);
    }
}
