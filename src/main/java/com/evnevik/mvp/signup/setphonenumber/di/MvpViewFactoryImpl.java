/*
 * Dagger factory that builds the SignupSetPhoneNumberView. Each get resolves the activity, an
 * ErrorMessageMapper and a Dialogs instance from their Providers, in that order. It hands them to
 * the module's provideView, which constructs a new SignupSetPhoneNumberViewImpl with the
 * phone-entry title resource, and Preconditions rejects a null result. Because provideView creates
 * a new object each time, each call to get builds a separate view.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;
import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MvpViewFactoryImpl implements Factory<SignupSetPhoneNumberView> {
  private final SetPhoneNumberModule module;

  private final Provider<SignupSetPhoneNumberActivity> activityProvider;

  private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

  private final Provider<Dialogs> dialogsProvider;

  public MvpViewFactoryImpl(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<Dialogs> dialogsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public SignupSetPhoneNumberView get() {
    return createView(module, activityProvider, errorMessageMapperProvider, dialogsProvider);
  }

  public static MvpViewFactoryImpl create(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider,
      Provider<Dialogs> dialogsProvider) {
    return new MvpViewFactoryImpl(module, activityProvider, errorMessageMapperProvider, dialogsProvider);
  }

  public static SignupSetPhoneNumberView createView(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider, Provider<Dialogs> dialogsProvider) {
    // The arguments are evaluated left to right, so the activity is resolved before the mapper and
    // the dialogs.
    return provideView(module, activityProvider.get(), errorMessageMapperProvider.get(), dialogsProvider.get());
  }

  /**
   * Static and free of Providers, so it can be called directly with dependencies that are already
   * resolved.
   */
  public static SignupSetPhoneNumberView provideView(SetPhoneNumberModule module,
      SignupSetPhoneNumberActivity activity, ErrorMessageMapper errorMessageMapper,
      Dialogs dialogs) {
    return Preconditions.checkNotNull(
        module.provideView(activity, errorMessageMapper, dialogs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
