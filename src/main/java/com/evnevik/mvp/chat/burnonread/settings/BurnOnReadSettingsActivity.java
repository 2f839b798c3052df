/*
 * Hosts the burn-on-read settings screen for one conversation, whose id travels in the launching
 * intent. createIntent writes the id under the key from BurnOnReadSettingsTag, and getParam reads
 * it back under the same key. setupComponent builds the settings DI component from the current
 * profile connection and injects the view and presenter fields. createView and createPresenter
 * then hand those fields to the MVP base class. Without a profile connection nothing is injected,
 * and the splash screen is started instead.
 */
package com.evnevik.mvp.chat.burnonread.settings;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule;
import com.evnevik.mvp.chat.burnonread.settings.presenter.BurnOnReadSettingsPresenter;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadSettingsActivity extends MvpActivity {
    public static final BurnOnReadSettingsActivity.Companion Companion = new BurnOnReadSettingsActivity.Companion(null);

    /**
     * Public so the members injector can assign it directly; both injected fields stay null until
     * inject runs.
     */
    public BurnOnReadSettingsPresenter injectedPresenter;

    public BurnOnReadSettingsView injectedView;

    protected BurnOnReadSettingsView getInjectedView() {
        BurnOnReadSettingsView injectedView = this.injectedView;
        if (injectedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedView");
        }

        return injectedView;
    }

    protected BurnOnReadSettingsPresenter getInjectedPresenter() {
        BurnOnReadSettingsPresenter injectedPresenter = this.injectedPresenter;
        if (injectedPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedPresenter");
        }

        return injectedPresenter;
    }

    @Override
    protected void setupComponent() {
        ProfileComponent profileComponent = TungstenApplication.fromContext(this).getAppComponent().getProfileComponentResolver().getProfileConnection();
        if (profileComponent != null) {
            BurnOnReadSettingsModule module = new BurnOnReadSettingsModule(this);
            // The module keeps a reference to this activity, so the param it provides is read from
            // this activity's intent.
            profileComponent.createBurnOnReadSettingsComponent(module).inject(this);
        } else {
            // This branch leaves both injected fields null; if createView or createPresenter runs
            // afterwards, their getters throw UninitializedPropertyAccessException.
            this.startActivity(SplashScreenActivity.createIntent(this));
        }
    }

    @Override
    public ErrorView createView() {
        return (ErrorView)this.getInjectedView();
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter)this.getInjectedPresenter();
    }

    public final BurnOnReadSettingsParam getParam() {
        String conversationId = this.getIntent().getStringExtra(BurnOnReadSettingsTag.getTAG());
        // Throws IllegalStateException when the intent carries no id under this key, as with an
        // intent not built by createIntent.
        Intrinsics.checkExpressionValueIsNotNull(conversationId, "intent.getStringExtra(EXTRA)");
        return new BurnOnReadSettingsParam(conversationId);
    }

    public static final Intent createIntent(Context context, String conversationId) {
        return Companion.createIntent(context, conversationId);
    }

    public static final class Companion {
        public final Intent createIntent(Context context, String conversationId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Intent intent = new Intent(context, BurnOnReadSettingsActivity.class);
            intent.putExtra(BurnOnReadSettingsTag.getTAG(), conversationId);
            return intent;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this overload only lets the static Companion field reach
         * the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
