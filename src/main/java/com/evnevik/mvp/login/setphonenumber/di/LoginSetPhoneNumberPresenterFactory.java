package com.evnevik.mvp.login.setphonenumber.di;

import a.a.c_2;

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
public final class LoginSetPhoneNumberPresenterFactory implements c_2<SetPhoneNumberPresenter> {
  private final LoginSetPhoneNumberModule module;

  private final javax.a.a_2<PhoneLoginView> viewProvider;

  private final javax.a.a_2<PhoneNumberModel> modelProvider;

  private final javax.a.a_2<RequestOneTimePasswordUseCase> phoneValidatorProvider;

  private final javax.a.a_2<GetCountriesUseCase> repositoryProvider;

  private final javax.a.a_2<CountryItemMapper> navigationHelperProvider;

  private final javax.a.a_2<MinLengthValidator> formatterProvider;

  /**
   * Providers are only stored here; nothing is fetched until get().
   */
  public LoginSetPhoneNumberPresenterFactory(LoginSetPhoneNumberModule module,
      javax.a.a_2<PhoneLoginView> viewProvider, javax.a.a_2<PhoneNumberModel> modelProvider,
      javax.a.a_2<RequestOneTimePasswordUseCase> phoneValidatorProvider,
      javax.a.a_2<GetCountriesUseCase> repositoryProvider,
      javax.a.a_2<CountryItemMapper> navigationHelperProvider,
      javax.a.a_2<MinLengthValidator> formatterProvider) {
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

      javax.a.a_2<PhoneLoginView> viewProvider,

      javax.a.a_2<PhoneNumberModel> modelProvider,

      javax.a.a_2<RequestOneTimePasswordUseCase> phoneValidatorProvider,

      javax.a.a_2<GetCountriesUseCase> repositoryProvider,

      javax.a.a_2<CountryItemMapper> navigationHelperProvider,
      javax.a.a_2<MinLengthValidator> formatterProvider) {
    // All six providers are asked for values on every call, in the order the module's
    // providePresenter expects.
    return providePresenter(module, viewProvider.get(), modelProvider.get(), phoneValidatorProvider.get(), repositoryProvider.get(), navigationHelperProvider.get(), formatterProvider.get());
  }

  public static LoginSetPhoneNumberPresenterFactory create(LoginSetPhoneNumberModule module,
      javax.a.a_2<PhoneLoginView> viewProvider, javax.a.a_2<PhoneNumberModel> modelProvider,
      javax.a.a_2<RequestOneTimePasswordUseCase> phoneValidatorProvider,
      javax.a.a_2<GetCountriesUseCase> repositoryProvider,
      javax.a.a_2<CountryItemMapper> navigationHelperProvider,
      javax.a.a_2<MinLengthValidator> formatterProvider) {
    return new LoginSetPhoneNumberPresenterFactory(module, viewProvider, modelProvider, phoneValidatorProvider, repositoryProvider, navigationHelperProvider, formatterProvider);
  }

  public static SetPhoneNumberPresenter providePresenter(LoginSetPhoneNumberModule instance,
      PhoneLoginView view, PhoneNumberModel model,
      RequestOneTimePasswordUseCase phoneValidator, GetCountriesUseCase repository,
      CountryItemMapper navigationHelper, MinLengthValidator formatter) {
    // Parameter names here differ from the module's; only position decides which value fills which
    // presenter argument.
    return a.a.f_2.a(instance.providePresenter(view, model, phoneValidator, repository, navigationHelper, formatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
