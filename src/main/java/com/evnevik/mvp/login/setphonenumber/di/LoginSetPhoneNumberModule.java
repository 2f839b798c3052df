/*
 * Supplies the objects of the phone-number login screen to the injector: the activity it was built
 * with, the PhoneNumberModel read from that activity's intent, a SetPhoneNumberView and the
 * SetPhoneNumberPresenter. The factories in this package call these methods and reject a null
 * result.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import com.tungsten.app.R;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.login.setphonenumber.presenter.SetPhoneNumberPresenter;
import com.evnevik.mvp.login.setphonenumber.view.SetPhoneNumberView;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;

public class LoginSetPhoneNumberModule {

    private final LoginSetPhoneNumberActivity activity;

    public LoginSetPhoneNumberModule(LoginSetPhoneNumberActivity activity) {
        this.activity = activity;
    }

    public LoginSetPhoneNumberActivity getActivity() {
        return activity;
    }

    /**
     * Reads from the activity argument, not the stored field; returns null when the intent has no
     * model, which the model factory turns into a NullPointerException.
     */
    public PhoneNumberModel provideParams(LoginSetPhoneNumberActivity activity) {
        return activity.getModel();
    }

    public PhoneLoginView provideView(LoginSetPhoneNumberActivity activity, ErrorMessageMapper errorMapper) {
        // A new view on each call, titled with the phone-number login title resource and given the
        // injected error mapper.
        return new SetPhoneNumberView(activity, errorMapper, R.string.log_in_with_phone_number__title__highlightable);
    }

    public SetPhoneNumberPresenter providePresenter(
            PhoneLoginView view,
            PhoneNumberModel model,
            RequestOneTimePasswordUseCase requestOtpUseCase,
            GetCountriesUseCase getCountriesUseCase,
            CountryItemMapper countryItemMapper,
            MinLengthValidator validator
    ) {
        // Arguments are forwarded unchanged in the presenter constructor's order.
        return new SetPhoneNumberPresenter(view, model, requestOtpUseCase, getCountriesUseCase, countryItemMapper, validator);
    }
}
