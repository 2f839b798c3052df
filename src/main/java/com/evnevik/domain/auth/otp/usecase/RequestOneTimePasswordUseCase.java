package com.evnevik.domain.auth.otp.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.auth.otp.param.RequestOneTimePasswordParam;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * One-time password request use case.
 *
 * <p>This use case requests a one-time password for a phone number and device.
 */

public class RequestOneTimePasswordUseCase extends UseCase<RequestOneTimePasswordParam, Boolean> {

  private final AttachmentSourceRepository authRepository;

  public RequestOneTimePasswordUseCase(SchedulerProvider schedulerProvider,
      AttachmentSourceRepository authRepository) {
    super(schedulerProvider);
    this.authRepository = authRepository;
  }

  @Override
  protected Observable<Boolean> buildObservable(
      final RequestOneTimePasswordParam param) {
    // The public authentication holder is used here, not the private one the password login reads.
    return authRepository
        .getPublicAuthenticationHolder()
        .flatMap(
            attachmentSource -> requestOtpObservable(param, attachmentSource))
        .toObservable();
  }

  private SingleSource<Boolean> requestOtpObservable(RequestOneTimePasswordParam param,
      final AttachmentSource attachmentSource) throws Exception {
    return requestOtp(param, attachmentSource);
  }

  /**
   * The Boolean result is always the constant true, whatever the source returns.
   */
  private Single<Boolean> requestOtp(final RequestOneTimePasswordParam param,
      final AttachmentSource attachmentSource) {
    return attachmentSource.getSource()
        .requestOneTimePassword(param.getPhoneNumber(), param.getDeviceId())
        .toSingleDefault(true);
  }
}
