package com.evnevik.domain.auth.otp.usecase;

import c.a.n;
import c.a.w;
import c.a.y;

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
  protected n<Boolean> buildUseCaseObservable(
      final RequestOneTimePasswordParam param) {
    // Only pending attachment sources are used here, not the full list the password login reads.
    return authRepository
        .getPendingAttachmentSources()
        .a(
            attachmentSource -> requestOtpObservable(param, attachmentSource))
        .e();
  }

  private y<Boolean> requestOtpObservable(RequestOneTimePasswordParam param,
      final AttachmentSource attachmentSource) throws Exception {
    return requestOtp(param, attachmentSource);
  }

  /**
   * The Boolean result is always the constant true, whatever the source returns.
   */
  private w<Boolean> requestOtp(final RequestOneTimePasswordParam param,
      final AttachmentSource attachmentSource) {
    return attachmentSource.getSource()
        .requestOneTimePassword(param.getPhoneNumber(), param.getDeviceId())
        .a(true);
  }
}
