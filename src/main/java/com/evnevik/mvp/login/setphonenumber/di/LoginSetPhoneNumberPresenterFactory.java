package com.evnevik.mvp.login.setphonenumber.di;

import dagger.internal.Factory;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.login.setphonenumber.presenter.SetPhoneNumberPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;

/**
 * Provides SetPhoneNumberPresenter through the module; each get() creates a new presenter.
 */
public final class LoginSetPhoneNumberPresenterFactory implements Factory<SetPhoneNumberPresenter> {
  private final LoginSetPhoneNumberModule module;

  private final javax.inject.Provider<PhoneLoginView> viewProvider;

  private final javax.inject.Provider<PhoneNumberModel> modelProvider;

  private final javax.inject.Provider<RequestOneTimePasswordUseCase> phoneValidatorProvider;

  private final javax.inject.Provider<GetCountriesUseCase> repositoryProvider;

  private final javax.inject.Provider<CountryItemMapper> navigationHelperProvider;

  private final javax.inject.Provider<MinLengthValidator> formatterProvider;

  /**
   * Providers are only stored here; nothing is fetched until get().
   */
  public LoginSetPhoneNumberPresenterFactory(LoginSetPhoneNumberModule module,
      javax.inject.Provider<PhoneLoginView> viewProvider, javax.inject.Provider<PhoneNumberModel> modelProvider,
      javax.inject.Provider<RequestOneTimePasswordUseCase> phoneValidatorProvider,
      javax.inject.Provider<GetCountriesUseCase> repositoryProvider,
      javax.inject.Provider<CountryItemMapper> navigationHelperProvider,
      javax.inject.Provider<MinLengthValidator> formatterProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public SetPhoneNumberPresenter get() {
    return createPresenter();
  }

  public SetPhoneNumberPresenter createPresenter() {
    return newInstance(module, viewProvider, modelProvider, phoneValidatorProvider, repositoryProvider, navigationHelperProvider, formatterProvider);
  }

  public static SetPhoneNumberPresenter newInstance(LoginSetPhoneNumberModule module,

      javax.inject.Provider<PhoneLoginView> viewProvider,

      javax.inject.Provider<PhoneNumberModel> modelProvider,

      javax.inject.Provider<RequestOneTimePasswordUseCase> phoneValidatorProvider,

      javax.inject.Provider<GetCountriesUseCase> repositoryProvider,

      javax.inject.Provider<CountryItemMapper> navigationHelperProvider,
      javax.inject.Provider<MinLengthValidator> formatterProvider) {
    // All six providers are asked for values on every call, in the order the module's
    // providePresenter expects.
    return providePresenter(module, viewProvider.get(), modelProvider.get(), phoneValidatorProvider.get(), repositoryProvider.get(), navigationHelperProvider.get(), formatterProvider.get());
  }

  public static LoginSetPhoneNumberPresenterFactory create(LoginSetPhoneNumberModule module,
      javax.inject.Provider<PhoneLoginView> viewProvider, javax.inject.Provider<PhoneNumberModel> modelProvider,
      javax.inject.Provider<RequestOneTimePasswordUseCase> phoneValidatorProvider,
      javax.inject.Provider<GetCountriesUseCase> repositoryProvider,
      javax.inject.Provider<CountryItemMapper> navigationHelperProvider,
      javax.inject.Provider<MinLengthValidator> formatterProvider) {
    return new LoginSetPhoneNumberPresenterFactory(module, viewProvider, modelProvider, phoneValidatorProvider, repositoryProvider, navigationHelperProvider, formatterProvider);
  }

  public static SetPhoneNumberPresenter providePresenter(LoginSetPhoneNumberModule instance,
      PhoneLoginView view, PhoneNumberModel model,
      RequestOneTimePasswordUseCase phoneValidator, GetCountriesUseCase repository,
      CountryItemMapper navigationHelper, MinLengthValidator formatter) {
    // Parameter names here differ from the module's; only position decides which value fills which
    // presenter argument.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(view, model, phoneValidator, repository, navigationHelper, formatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
