package com.evnevik.mvp.signup.verifyphonenumber.presenter;

import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.verify.view.VerifyCodeView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new presenter on every get(); nothing is cached, so each call pulls a fresh value from
 * all five providers.
 */
public final class VerifyPhoneNumberPresenterFactory implements Factory<VerifyPhoneNumberPresenter> {
  /**
   * Supplies the VerifyCodeView passed as the presenter's view.
   */
  private final Provider<VerifyCodeView> modelProvider;

  private final Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider;

  private final Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider;

  private final Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider;

  private final Provider<ErrorMessageMapper> schedulerProvider;

  public VerifyPhoneNumberPresenterFactory(
      Provider<VerifyCodeView> modelProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> schedulerProvider) {
    this.modelProvider = modelProvider;
    this.verifyPhoneNumberModelProvider = verifyPhoneNumberModelProvider;
    this.oneTimePasswordUseCaseProvider = oneTimePasswordUseCaseProvider;
    this.activateOneTimePasswordUseCaseProvider = activateOneTimePasswordUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    return provideInstance(modelProvider, verifyPhoneNumberModelProvider, oneTimePasswordUseCaseProvider, activateOneTimePasswordUseCaseProvider, schedulerProvider);
  }

  /**
   * Argument order must match the presenter constructor: view, args, request use case, activate
   * use case, error mapper.
   */
  public static VerifyPhoneNumberPresenter provideInstance(
      Provider<VerifyCodeView> modelProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> schedulerProvider) {
    return new VerifyPhoneNumberPresenter(modelProvider.get(), verifyPhoneNumberModelProvider.get(), oneTimePasswordUseCaseProvider.get(), activateOneTimePasswordUseCaseProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static VerifyPhoneNumberPresenterFactory create(
      Provider<VerifyCodeView> modelProvider,
      Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider,
      Provider<RequestOneTimePasswordUseCase> oneTimePasswordUseCaseProvider,
      Provider<UploadAttachmentUseCase> activateOneTimePasswordUseCaseProvider,
      Provider<ErrorMessageMapper> schedulerProvider) {
    return new VerifyPhoneNumberPresenterFactory(modelProvider, verifyPhoneNumberModelProvider, oneTimePasswordUseCaseProvider, activateOneTimePasswordUseCaseProvider, schedulerProvider);
  }
}
