/*
 * Dagger factory that builds a VerifyPhoneNumberPresenter from five providers. get delegates to
 * the static provideInstance, which calls get on every provider and passes the results by position
 * to the presenter constructor, so each call yields a new presenter and none is cached. create is
 * the static entry point that wraps the providers in a factory.
 */
package com.evnevik.mvp.signup.verifyphonenumber.presenter;

import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.verify.view.VerifyCodeView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyPhoneNumberPresenterFactory implements Factory<VerifyPhoneNumberPresenter> {
  /**
   * Providers are only stored here and resolved later in get, so each value is looked up at the
   * moment a presenter is created.
   */
  private final Provider<VerifyCodeView> viewProvider;

  private final Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider;

  private final Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider;

  private final Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider;

  private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

  public VerifyPhoneNumberPresenterFactory(
      Provider<VerifyCodeView> viewProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider) {
    this.viewProvider = viewProvider;
    this.verifyPhoneNumberModelProvider = verifyPhoneNumberModelProvider;
    this.oneTimePasswordUseCaseProvider = oneTimePasswordUseCaseProvider;
    this.activateOneTimePasswordUseCaseProvider = activateOneTimePasswordUseCaseProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    return provideInstance(viewProvider, verifyPhoneNumberModelProvider, oneTimePasswordUseCaseProvider, activateOneTimePasswordUseCaseProvider, errorMessageMapperProvider);
  }

  /**
   * Provider.get is called in argument order, view first, so any side effects of the providers
   * happen in that order; since all five types differ, a misordered argument fails to compile
   * instead of miswiring.
   */
  public static VerifyPhoneNumberPresenter provideInstance(
      Provider<VerifyCodeView> viewProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider) {
    return new VerifyPhoneNumberPresenter(viewProvider.get(), verifyPhoneNumberModelProvider.get(), oneTimePasswordUseCaseProvider.get(), activateOneTimePasswordUseCaseProvider.get(), errorMessageMapperProvider.get());
  }

  /**
   * Builds a factory without calling any provider, so nothing is resolved until get runs.
   */
  public static VerifyPhoneNumberPresenterFactory create(
      Provider<VerifyCodeView> viewProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> errorMessageMapperProvider) {
    return new VerifyPhoneNumberPresenterFactory(viewProvider, verifyPhoneNumberModelProvider, oneTimePasswordUseCaseProvider, activateOneTimePasswordUseCaseProvider, errorMessageMapperProvider);
  }
}
