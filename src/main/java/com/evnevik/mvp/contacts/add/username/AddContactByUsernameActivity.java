/*
 * Screen for adding a contact by username. setupComponent takes the app-wide AppComponent, derives
 * a ProfileComponent from it and, when one exists, builds a subcomponent with
 * AddContactByUsernameModule that injects the view and presenter fields. createView and
 * createPresenter then hand those injected objects to the MvpActivity base. When no profile
 * component is available, the screen starts the splash screen instead and injects nothing. Callers
 * get a launch Intent from createIntent, which stores an AddContactState extra keyed by the class
 * name.
 */
package com.evnevik.mvp.contacts.add.username;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.contacts.add.username.di.AddContactByUsernameModule;
import com.evnevik.mvp.contacts.add.username.factory.AddContactByUsernamePresenter;
import com.evnevik.mvp.contacts.add.username.model.AddContactState;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AddContactByUsernameActivity extends MvpActivity {
    /**
     * A single shared builder: the public constructor taking a DefaultConstructorMarker forwards
     * to the private one, which is how this static field gets created.
     */
    public static final IntentBuilder companion = new IntentBuilder(null);
    public static final int REQUEST_CODE = 20003;
    /**
     * The fully qualified class name is the Intent extra key, so whatever reads the state back
     * must use the same key that getTag() returns.
     */
    private static final String TAG = AddContactByUsernameActivity.class.getName();
    public AddContactByUsernamePresenter presenter;
    public AddContactView view;

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        public IntentBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent build(Context context, AddContactState param) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(param, "param");
            Intent intent = new Intent(context, AddContactByUsernameActivity.class);
            // The cast selects the Serializable overload of putExtra; the state object must be
            // Serializable at runtime, or this line throws ClassCastException.
            intent.putExtra(AddContactByUsernameActivity.getTag(), (Serializable) param);
            return intent;
        }
    }

    public static final String getTag() {
        return TAG;
    }

    @Override
    public ErrorView createView() {
        return getView();
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupComponent() {
        Context context = this;
        TungstenApplication tungstenApplication = TungstenApplication.get(context);
        Intrinsics.checkExpressionValueIsNotNull(tungstenApplication, "TungstenApplication.get(this)");
        AppComponent appComponent = tungstenApplication.getAppComponent();
        Intrinsics.checkExpressionValueIsNotNull(appComponent, "TungstenApplication.get(this).appComponent");
        ProfileComponent provideComponent = provideComponent(appComponent);
        // Injection happens only in this branch; after the splash-screen branch both fields stay
        // null.
        if (provideComponent != null) {
            ProfileComponent profileComponent = provideComponent;
            profileComponent.plus(new AddContactByUsernameModule(this)).inject(this);
            return;
        }
        startActivity(SplashScreenActivity.createIntent(context));
    }

    protected AddContactView getView() {
        AddContactView addContactView = this.view;
        if (addContactView == null) {
            // Reading the view before injection, for example after the splash-screen branch,
            // throws UninitializedPropertyAccessException instead of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("injectedView");
        }
        return addContactView;
    }

    protected AddContactByUsernamePresenter getPresenter() {
        AddContactByUsernamePresenter addContactByUsernamePresenter = this.presenter;
        if (addContactByUsernamePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedPresenter");
        }
        return addContactByUsernamePresenter;
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes entirely to the presenter and the base implementation is not called
        // here, so any closing of the screen has to come from the presenter.
        getPresenter().onBackPressed();
    }

    public static final Intent createIntent(Context context, AddContactState param) {
        return companion.build(context, param);
    }
}
