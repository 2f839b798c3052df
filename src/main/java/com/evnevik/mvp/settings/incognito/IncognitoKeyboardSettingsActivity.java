/*
 * Settings screen for the incognito keyboard, built on MvpActivity: setupComponent builds a
 * dependency graph that fills injectedView and injectedPresenter, and createView and
 * createPresenter then hand those to the base class. setupComponent must run before createView or
 * createPresenter, because the getters throw an UninitializedPropertyAccessException while either
 * field is null. When no ProfileComponent is available, nothing is injected and the splash screen
 * is started instead. Intents for this screen come from the static createIntent or from the
 * companion factory.
 */
package com.evnevik.mvp.settings.incognito;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.settings.incognito.di.IncognitoKeyboardSettingsModule;
import com.evnevik.mvp.settings.incognito.presenter.IncognitoKeyboardPresenter;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IncognitoKeyboardSettingsActivity extends MvpActivity {

    /**
     * Shared factory that createIntent delegates to, so both entry points build the same explicit
     * Intent.
     */
    public static final IncognitoKeyboardSettingsActivity.IntentFactory companion = new IncognitoKeyboardSettingsActivity.IntentFactory();

    /**
     * Public so the members injector in this package can assign them; both stay null until
     * setupComponent injects.
     */
    public IncognitoKeyboardView injectedView;
    public IncognitoKeyboardPresenter injectedPresenter;

    @Override
    public ErrorView createView() {
        return getInjectedView();
    }

    @Override
    public Presenter createPresenter() {
        return getInjectedPresenter();
    }

    /**
     * Reads the field once into a local, so the null check and the return see the same value.
     */
    protected IncognitoKeyboardView getInjectedView() {
        IncognitoKeyboardView incognitoKeyboardView = injectedView;
        if (incognitoKeyboardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedView");
        }
        return incognitoKeyboardView;
    }

    protected IncognitoKeyboardPresenter getInjectedPresenter() {
        IncognitoKeyboardPresenter incognitoKeyboardPresenter = injectedPresenter;
        if (incognitoKeyboardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedPresenter");
        }
        return incognitoKeyboardPresenter;
    }

    @Override
    protected void setupComponent() {
        Context context = this;

        TungstenApplication application = TungstenApplication.get(context);
        Intrinsics.checkExpressionValueIsNotNull(application, "TungstenApplication.get(this)");

        AppComponent appComponent = application.getAppComponent();
        Intrinsics.checkExpressionValueIsNotNull(appComponent, "TungstenApplication.get(this).appComponent");

        // A null result means no profile component exists yet, which sends the user to the splash
        // screen below.
        ProfileComponent component = this.provideComponent(appComponent);

        if (component != null) {
            // The module captures this activity so its providers can build the activity delegate
            // and the view around it.
            IncognitoKeyboardSettingsModule module = new IncognitoKeyboardSettingsModule(this);
            // Creates the screen's subcomponent from the profile component and injects this
            // activity, which is what sets both injected fields.
            component.createIncognitoKeyboardSettingsComponent(module).inject(this);
        } else {
            // No component available yet: start over from the splash screen.
            startActivity(SplashScreenActivity.createIntent(context));
        }
    }

    public static final class IntentFactory {

        private IntentFactory() {
        }

        /**
         * Throws if context is null; otherwise returns an explicit Intent that targets this
         * activity class.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, IncognitoKeyboardSettingsActivity.class);
        }


    }


    public static final Intent createIntent(Context context) {
        return IncognitoKeyboardSettingsActivity.companion.newIntent(context);
    }
}
