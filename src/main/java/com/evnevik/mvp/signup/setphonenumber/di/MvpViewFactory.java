/*
 * Dagger factory that exposes the screen's SignupSetPhoneNumberView under the wider PhoneLoginView
 * type. Each get takes a view from its Provider and passes it through the module's provideMvpView,
 * which returns that same object, so code injecting PhoneLoginView gets whatever instance the view
 * Provider yields. Preconditions.checkNotNull rejects null.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MvpViewFactory implements Factory<PhoneLoginView> {
  private final SetPhoneNumberModule module;

  private final Provider<SignupSetPhoneNumberView> viewProvider;

  public MvpViewFactory(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public PhoneLoginView get() {
    return createMvpView(module, viewProvider);
  }

  public static PhoneLoginView createMvpView(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider) {
    return provideMvpView(module, viewProvider.get());
  }

  public static MvpViewFactory create(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider) {
    return new MvpViewFactory(module, viewProvider);
  }

  public static PhoneLoginView provideMvpView(SetPhoneNumberModule module,
      SignupSetPhoneNumberView view) {
    // Nothing is converted: the module returns its argument unchanged, and the call compiles
    // because SignupSetPhoneNumberView is a subtype of PhoneLoginView.
    return Preconditions.checkNotNull(
        module.provideMvpView(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
