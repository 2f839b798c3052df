/*
 * Activity that hosts the anonymous-profile screen; MvpActivity's type arguments fix its presenter
 * and view types. setupComponent extends the app component with a SignupWithPasswordModule tied to
 * this activity and injects its dependencies. createIntent returns the explicit intent that
 * launches it.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile;

import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.base.MvpActivity;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.presenter.AnonymousProfilePresenter;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupWithPasswordModule;

public class SignupWithPasswordCreateProfileActivity
    extends MvpActivity<AnonymousProfilePresenter, AnonymousProfileView> {

  private static final String TAG = "com.evnevik.mvp.signup.createprofile.anonymousprofile.SignupWithPasswordCreateProfileActivity";

  @Override
  protected void setupComponent() {
    // The module keeps this activity, so everything it provides is bound to this activity
    // instance.
    TungstenApplication.fromContext(this).getAppComponent().plus(new SignupWithPasswordModule(this)).inject(this);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, SignupWithPasswordCreateProfileActivity.class);
  }
}
