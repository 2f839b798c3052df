/*
 * Dagger factory for SignupSetPhoneNumberPresenter. The constructor and create only store the
 * module and seven Providers; nothing is resolved until get. get goes through createPresenter,
 * which unwraps every Provider, and then through providePresenter, where the module constructs the
 * presenter and Preconditions.checkNotNull rejects a null result. Each get therefore builds a new
 * presenter and fetches the view, the parameters, the registration, one-time-password and country
 * use cases, the country mapper and the length validator again from their Providers. The three
 * static methods let callers enter at the stage that matches what they already hold: Providers or
 * plain instances.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.setphonenumber.presenter.SignupSetPhoneNumberPresenter;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SignupSetPhoneNumberPresenter> {
  private final SetPhoneNumberModule module;

  private final Provider<SignupSetPhoneNumberView> viewProvider;

  private final Provider<SignupSetPhoneNumberParams> paramsProvider;

  private final Provider<RegisterProfileUseCase> registerProfileUseCaseProvider;

  private final Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider;

  private final Provider<GetCountriesUseCase> getCountriesUseCaseProvider;

  private final Provider<CountryItemMapper> countryItemMapperProvider;

  private final Provider<MinLengthValidator> minLengthValidatorProvider;

  /**
   * Stores the Providers without calling them, so building the factory resolves no dependency.
   */
  public PresenterFactory(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider,
      Provider<SignupSetPhoneNumberParams> paramsProvider,
      Provider<RegisterProfileUseCase> registerProfileUseCaseProvider,
      Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,
      Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      Provider<CountryItemMapper> countryItemMapperProvider,
      Provider<MinLengthValidator> minLengthValidatorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.paramsProvider = paramsProvider;
    this.registerProfileUseCaseProvider = registerProfileUseCaseProvider;
    this.requestOtpUseCaseProvider = requestOtpUseCaseProvider;
    this.getCountriesUseCaseProvider = getCountriesUseCaseProvider;
    this.countryItemMapperProvider = countryItemMapperProvider;
    this.minLengthValidatorProvider = minLengthValidatorProvider;
  }

  @Override
  public SignupSetPhoneNumberPresenter get() {
    // Delegates to the static chain, so instance and static calls behave the same.
    return createPresenter(module, viewProvider, paramsProvider, registerProfileUseCaseProvider, requestOtpUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, minLengthValidatorProvider);
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static PresenterFactory create(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider,
      Provider<SignupSetPhoneNumberParams> paramsProvider,
      Provider<RegisterProfileUseCase> registerProfileUseCaseProvider,
      Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,
      Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      Provider<CountryItemMapper> countryItemMapperProvider,
      Provider<MinLengthValidator> minLengthValidatorProvider) {
    return new PresenterFactory(module, viewProvider, paramsProvider, registerProfileUseCaseProvider, requestOtpUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, minLengthValidatorProvider);
  }

  /**
   * Calls each Provider exactly once, in parameter order, view first and validator last, before
   * the module is invoked; if any Provider throws, no presenter is built.
   */
  public static SignupSetPhoneNumberPresenter createPresenter(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberView> viewProvider,
      Provider<SignupSetPhoneNumberParams> paramsProvider,
      Provider<RegisterProfileUseCase> registerProfileUseCaseProvider,
      Provider<RequestOneTimePasswordUseCase> requestOtpUseCaseProvider,
      Provider<GetCountriesUseCase> getCountriesUseCaseProvider,
      Provider<CountryItemMapper> countryItemMapperProvider,
      Provider<MinLengthValidator> minLengthValidatorProvider) {
    return providePresenter(module, viewProvider.get(), paramsProvider.get(), registerProfileUseCaseProvider.get(), requestOtpUseCaseProvider.get(), getCountriesUseCaseProvider.get(), countryItemMapperProvider.get(), minLengthValidatorProvider.get());
  }

  /**
   * Passes the arguments to the module in the same order the presenter constructor takes them; the
   * module adds nothing beyond the construction itself.
   */
  public static SignupSetPhoneNumberPresenter providePresenter(SetPhoneNumberModule module,
      SignupSetPhoneNumberView view, SignupSetPhoneNumberParams params,
      RegisterProfileUseCase registerProfileUseCase,
      RequestOneTimePasswordUseCase requestOtpUseCase, GetCountriesUseCase getCountriesUseCase,
      CountryItemMapper countryItemMapper, MinLengthValidator minLengthValidator) {
    return Preconditions.checkNotNull(
        module.providePresenter(view, params, registerProfileUseCase, requestOtpUseCase, getCountriesUseCase, countryItemMapper, minLengthValidator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
