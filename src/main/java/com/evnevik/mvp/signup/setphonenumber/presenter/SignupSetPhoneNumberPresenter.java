/*
 * Registers a new profile from the phone number entered on the signup screen and routes the
 * outcome back to the view. It reuses the phone login presenter's setup through super, but
 * overrides onPhoneNumberProvided so the number goes to the registration use case. Each submission
 * gets its own SignupResultSubscriber holding that dial code and number. A success can then
 * forward them to verification, and a taken number can be retried with the same values.
 */
package com.evnevik.mvp.signup.setphonenumber.presenter;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.registration.param.RegisterProfileParam;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.phonelogin.presenter.PhoneLoginPresenter;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.schedulers.CallbackSubscriber;

public class SignupSetPhoneNumberPresenter
    extends PhoneLoginPresenter<SignupSetPhoneNumberParams> {

  private final SignupSetPhoneNumberView view;
  /**
   * Named like its type: in expressions such as RegisterProfileUseCase.dispose() the name resolves
   * to this field, while RegisterProfileUseCase.RegisterResult below still resolves to the nested
   * type.
   */
  private final RegisterProfileUseCase RegisterProfileUseCase;

  public SignupSetPhoneNumberPresenter(
      SignupSetPhoneNumberView view, SignupSetPhoneNumberParams Params,
      RegisterProfileUseCase RegisterProfileUseCase,
      RequestOneTimePasswordUseCase requestOneTimePasswordUseCase,
      GetCountriesUseCase getCountriesUseCase, CountryItemMapper countryMapper,
      MinLengthValidator minLengthValidator) {

    super(
        view, Params, getCountriesUseCase, requestOneTimePasswordUseCase, countryMapper,
        minLengthValidator);

    this.view = view;
    this.RegisterProfileUseCase = RegisterProfileUseCase;
  }

  @Override
  public void stop() {

    // Only the registration use case is disposed here.
    RegisterProfileUseCase.dispose();
  }

  @Override
  public void onPhoneNumberProvided(String dialCode, String phoneNumber) {

    try {
      // The number sent is the dial code and local number joined with no separator, so "+44" and
      // "7700900123" become "+447700900123"; the token from params goes in as the device id.
      RegisterProfileParam param = new RegisterProfileParam.Builder()
          .setName(params.getName())
          .setProfileHandle(params.getHandle())
          .setPhoneNumber(dialCode + phoneNumber)
          .setDeviceId(params.getToken())
          .build();

      // Progress is shown only after the param is built, so a NullValueException from building
      // leaves no progress indicator for the catch branch to hide.
      view.showProgress();
      RegisterProfileUseCase.execute(param, new SignupResultSubscriber(dialCode, phoneNumber));
    } catch (NullValueException e) {
      timber.log.Timber.e(e, "SignupOneTimePasswordParam error");
      view.showError(e);
    }
  }

  /**
   * Keeps the dial code and number apart, rather than the joined string, because both view
   * callbacks take them separately.
   */
  private final class SignupResultSubscriber
      extends CallbackSubscriber<RegisterProfileUseCase.RegisterResult> {

    private final String dialCode;
    private final String phoneNumber;

    private SignupResultSubscriber(String dialCode, String phoneNumber) {

      this.dialCode = dialCode;
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void handleError(Throwable error) {

      view.hideProgress();
      view.showError(error);
      timber.log.Timber.e(error, "Error sending phone number");
    }

    @Override
    public void onNext(RegisterProfileUseCase.RegisterResult result) {

      view.hideProgress();

      switch (result) {
        case SUCCESS:
          view.showPhoneNumber(params, dialCode, phoneNumber);
          break;

        case PHONE_NUMBER_ALREADY_TAKEN:
          view.showPhoneNumberTaken(dialCode, phoneNumber);
          break;

        // Any other result is logged and reported, with progress already hidden and no further
        // view call.
        default:
          timber.log.Timber.e("Invalid signup result: %s", result);
          com.j.core.report.CrashReporter.report(String.format("Invalid signup result: %s", result));
          break;
      }
    }
  }
}
