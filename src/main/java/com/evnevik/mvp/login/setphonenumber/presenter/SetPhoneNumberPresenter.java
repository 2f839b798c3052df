/*
 * Presenter for the set-phone-number step. It reuses the shared PhoneLoginPresenter flow for dial
 * codes, validation and the one-time password request. It sends each submitted dial code and
 * number straight to loginWithPhoneNumber, so the inherited flow does all the work.
 */
package com.evnevik.mvp.login.setphonenumber.presenter;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.phonelogin.presenter.PhoneLoginPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;

public class SetPhoneNumberPresenter extends PhoneLoginPresenter<PhoneNumberModel> {

    /**
     * Kept here as well as handed to super, so that stop can reach it for disposal.
     */
    private final RequestOneTimePasswordUseCase useCase;

    public SetPhoneNumberPresenter(PhoneLoginView<PhoneNumberModel> view, PhoneNumberModel params, RequestOneTimePasswordUseCase useCase, GetCountriesUseCase countryRepository, CountryItemMapper countryMapper, MinLengthValidator minLengthValidator) {
        super(view, params, countryRepository, useCase, countryMapper, minLengthValidator);
        this.useCase = useCase;
    }

    @Override
    public void stop() {
        // super.stop is not called, so disposing the one-time password request is the only
        // teardown this presenter does.
        useCase.dispose();
    }

    @Override
    public void onPhoneNumberProvided(String dialCode, String input) {
        loginWithPhoneNumber(dialCode, input);
    }

}
