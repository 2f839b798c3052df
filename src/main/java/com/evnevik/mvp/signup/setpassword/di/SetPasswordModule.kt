/*
 * Dagger module that supplies the dependencies of the set-password signup screen from one
 * SignupSetPasswordActivity instance. The activity serves as SetPasswordCallbacks and as the
 * source of SignupParams read from its launching intent. It is also wrapped as MainView and as
 * Dialogs. That MainView is then combined with a ResourceProvider from elsewhere in the graph to
 * build the SetPasswordView.
 */
package com.evnevik.mvp.signup.setpassword.di

import com.evnevik.mvp.core.ActivityView
import com.evnevik.mvp.core.MainView
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity
import com.evnevik.mvp.signup.setpassword.model.SignupParams
import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView
import com.evnevik.mvp.signup.setpassword.view.SetPasswordViewImpl
import com.evnevik.util.android.AndroidDialogs
import com.evnevik.util.android.Dialogs
import com.evnevik.util.android.ResourceProvider
import dagger.Module
import dagger.Provides

@Module
class SetPasswordModule(private val activity: SignupSetPasswordActivity) {

    /**
     * The method has no scope annotation, so each injection creates a new ActivityView.
     */
    @Provides
    fun provideActivityDelegate(): MainView {
        return ActivityView(activity)
    }

    @Provides
    fun providePresenter(
        activityDelegate: MainView,
        resourcesProvider: ResourceProvider
    ): SetPasswordView {
        return SetPasswordViewImpl(
            activityDelegate,
            resourcesProvider
        )
    }

    @Provides
    fun provideSetPasswordView(): SetPasswordCallbacks {
        return activity
    }

    @Provides
    fun provideSetPasswordParam(): SignupParams {
        // The caller must put a SignupParams under the activity's tag; a missing or differently typed
        // extra makes this cast throw.
        return activity.intent.getSerializableExtra(SignupSetPasswordActivity.getTag()) as SignupParams
    }

    @Provides
    fun provideResourcesProvider(): Dialogs {
        return AndroidDialogs(activity)
    }
}
