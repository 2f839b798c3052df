/*
 * Injector factory for SetPhoneNumberPresenter. get goes through createPresenter to the static
 * newInstance, which calls get on the six dependency providers and hands the results to
 * providePresenter; that delegates to the module and rejects a null presenter. No instance is
 * cached, so each get builds a new presenter, and a provider that throws stops the build before
 * the module method runs.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import dagger.internal.Factory;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.login.setphonenumber.presenter.SetPhoneNumberPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;

public final class LoginSetPhoneNumberPresenterFactory implements Factory<SetPhoneNumberPresenter> {
  /**
   * Module whose providePresenter does the construction; that method uses none of the module's own
   * state.
   */
  private final LoginSetPhoneNumberModule module;

  /**
   * Resolved on every get, like the other five providers; the factory keeps no resolved values.
   */
  private final javax.inject.Provider<PhoneLoginView> viewProvider;

  private final javax.inject.Provider<PhoneNumberModel> modelProvider;

  private final javax.inject.Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider;

  private final javax.inject.Provider<GetCountriesUseCase> getCountriesUseCaseProvider;

  private final javax.inject.Provider<CountryItemMapper> countryItemMapperProvider;

  private final javax.inject.Provider<MinLengthValidator> validatorProvider;

  public LoginSetPhoneNumberPresenterFactory(LoginSetPhoneNumberModule module,
      javax.inject.Provider<PhoneLoginView> viewProvider, javax.inject.Provider<PhoneNumberModel> modelProvider,
      javax.inject.Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,
      javax.inject.Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      javax.inject.Provider<CountryItemMapper> countryItemMapperProvider,
      javax.inject.Provider<MinLengthValidator> validatorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.requestOtpUseCaseProvider = requestOtpUseCaseProvider;
    this.getCountriesUseCaseProvider = getCountriesUseCaseProvider;
    this.countryItemMapperProvider = countryItemMapperProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public SetPhoneNumberPresenter get() {
    return createPresenter();
  }

  public SetPhoneNumberPresenter createPresenter() {
    return newInstance(module, viewProvider, modelProvider, requestOtpUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, validatorProvider);
  }

  public static SetPhoneNumberPresenter newInstance(LoginSetPhoneNumberModule module,

      javax.inject.Provider<PhoneLoginView> viewProvider,

      javax.inject.Provider<PhoneNumberModel> modelProvider,

      javax.inject.Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,

      javax.inject.Provider<GetCountriesUseCase> getCountriesUseCaseProvider,

      javax.inject.Provider<CountryItemMapper> countryItemMapperProvider,
      javax.inject.Provider<MinLengthValidator> validatorProvider) {
    // Providers are called left to right in providePresenter's parameter order: view, model, OTP
    // request use case, countries use case, country mapper, validator.
    return providePresenter(module, viewProvider.get(), modelProvider.get(), requestOtpUseCaseProvider.get(), getCountriesUseCaseProvider.get(), countryItemMapperProvider.get(), validatorProvider.get());
  }

  /**
   * Static entry for the injector; storing the module and providers resolves nothing yet.
   */
  public static LoginSetPhoneNumberPresenterFactory create(LoginSetPhoneNumberModule module,
      javax.inject.Provider<PhoneLoginView> viewProvider, javax.inject.Provider<PhoneNumberModel> modelProvider,
      javax.inject.Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,
      javax.inject.Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      javax.inject.Provider<CountryItemMapper> countryItemMapperProvider,
      javax.inject.Provider<MinLengthValidator> validatorProvider) {
    return new LoginSetPhoneNumberPresenterFactory(module, viewProvider, modelProvider, requestOtpUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, validatorProvider);
  }

  public static SetPhoneNumberPresenter providePresenter(LoginSetPhoneNumberModule instance,
      PhoneLoginView view, PhoneNumberModel model,
      RequestOneTimePasswordUseCase requestOtpUseCase, GetCountriesUseCase getCountriesUseCase,
      CountryItemMapper countryItemMapper, MinLengthValidator validator) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null; the shown module builds the presenter with new, so the presenter passes
    // through unchanged.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(view, model, requestOtpUseCase, getCountriesUseCase, countryItemMapper, validator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
