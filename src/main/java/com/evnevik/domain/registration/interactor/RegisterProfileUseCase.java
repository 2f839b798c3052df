/*
 * Registers a profile by getting the public authentication holder from AttachmentSourceRepository
 * and calling registerProfile on its source with the password, username, phone number and token
 * from the param. Completion becomes SUCCESS. Errors pass through handleRegistrationError, which
 * turns one specific ProfileProvider error into PHONE_NUMBER_ALREADY_TAKEN and emits any other
 * error again. The result is converted to an Observable for the UseCase base class.
 */
package com.evnevik.domain.registration.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.profile.model2.ProfileProvider;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.registration.param.RegisterProfileParam;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Completable;

/**
 * Registers a profile through the public authentication holder.
 */
public class RegisterProfileUseCase extends UseCase<RegisterProfileParam, RegisterProfileUseCase.RegisterResult> {
  /**
   * These are the only two results; every other failure reaches subscribers as an error.
   */
  public enum RegisterResult {
    SUCCESS,
    PHONE_NUMBER_ALREADY_TAKEN
  }

  private final AttachmentSourceRepository authenticationDependencyRepository;

  public RegisterProfileUseCase(SchedulerProvider schedulerProvider,
                                AttachmentSourceRepository authenticationDependencyRepository) {
    super(schedulerProvider);
    this.authenticationDependencyRepository = authenticationDependencyRepository;
  }

  @Override
  protected Observable<RegisterResult> buildObservable(final RegisterProfileParam param) {
    // onErrorResumeNext comes after flatMap, so it catches errors from getting the holder as well
    // as from registration.
    return authenticationDependencyRepository.getPublicAuthenticationHolder()
        .<RegisterResult>flatMap(profileRegistrationDependencyHolder -> registerProfileResult(param, profileRegistrationDependencyHolder))
        .onErrorResumeNext(RegisterProfileUseCase::handleRegistrationError)
        .toObservable();
  }

  private SingleSource<RegisterResult> registerProfileResult(final RegisterProfileParam param,
                                  final AttachmentSource attachmentSource)
      throws Exception {
    return registerProfile(param, attachmentSource)
        .toSingle(RegisterProfileUseCase::successResult);
  }

  private Completable registerProfile(final RegisterProfileParam param,
                                  final AttachmentSource attachmentSource) {
    // With RegisterProfileParam, the password is its profileHandle and the token is its deviceId.
    return attachmentSource.getSource().registerProfile(
        param.getPassword(),
        param.getUsername(),
        param.getPhoneNumber(),
        param.getToken());
  }

  private static RegisterResult successResult() throws Exception {
    return RegisterResult.SUCCESS;
  }

  /**
   * The code must match the second field exactly; a null second field compares false and the error
   * is emitted again.
   */
  private static SingleSource<RegisterResult> handleRegistrationError(Throwable throwable) throws Exception {
    // A taken phone number is reported as a result instead of an error
    boolean phoneNumberTaken = (throwable instanceof ProfileProvider
        && "taken-profile-phone_number".equals(((ProfileProvider) throwable).getProfileInfo().getSecondField()));
    return phoneNumberTaken
        ? Single.just(RegisterProfileUseCase.RegisterResult.PHONE_NUMBER_ALREADY_TAKEN)
        : Single.error(throwable);
  }
}
