/*
 * Drives the phone-login screen. start creates a fresh CountryCodeItem, registers itself as the
 * view's listener, then runs two separate country queries: one fills the picker and one applies a
 * default country. Country and input events change that single shared state object and rebind it
 * to the view. loginWithPhoneNumber builds a one-time-password request from the joined dial code
 * and number plus the params token. LoginObserver ends the request by hiding progress and then
 * either showing the error or opening verification. start must run before any event, since state
 * is null until then.
 */
package com.evnevik.mvp.phonelogin.presenter;

import com.evnevik.domain.auth.otp.param.RequestOneTimePasswordParam;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.Presenter;
import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.phonelogin.view.country.Country;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import com.evnevik.mvp.dialcode.model.CountryCodeItem;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.util.List;

/**
 * Presenter for the phone number login screen.
 * <p>
 * It is abstract; subclasses handle the phone number provided by the view.
 */
public abstract class PhoneLoginPresenter<P extends PhoneLoginParams> implements Presenter, PhoneLoginView.PhoneLoginEvents {

    protected final PhoneLoginView<P> view;
    protected final P params;
    private final GetCountriesUseCase countryRepository;
    private final RequestOneTimePasswordUseCase loginUseCase;
    private final CountryItemMapper countryMapper;
    private final MinLengthValidator phoneValidator;
    /**
     * Mutable view model shared by every handler: the name and dial code come from the chosen
     * country, and the selected flag records whether the number passes the length check.
     */
    private CountryCodeItem state;

    protected PhoneLoginPresenter(
            PhoneLoginView<P> view,
            P params,
            GetCountriesUseCase countryRepository,
            RequestOneTimePasswordUseCase loginUseCase,
            CountryItemMapper countryMapper,
            MinLengthValidator phoneValidator) {
        this.view = view;
        this.params = params;
        this.countryRepository = countryRepository;
        this.loginUseCase = loginUseCase;
        this.countryMapper = countryMapper;
        this.phoneValidator = phoneValidator;
    }

    @Override
    public void start() {
        // Recreated on every start, so any earlier selection is dropped.
        state = new CountryCodeItem();
        view.setListener(this);
        loadCountries();
        // Must come after state is set: its callback calls onCountryChanged, which writes into
        // state.
        loadDefaultCountry();
    }

    @Override
    public void onCountryChanged(Country country) {
        state.setName(country.getName());
        state.setDialCode(country.getCallingCode());
        view.bindState(state);
    }

    @Override
    public void onPhoneNumberChanged(CharSequence input) {
        // Recomputed on every keystroke and rebound at once, so the view always shows the current
        // validity.
        state.setSelected(phoneValidator.isLongEnough(input));
        view.bindState(state);
    }

    @Override
    public void loginWithPhoneNumber(String dialCode, String phoneNumber) {
        // Dial code and number are joined with no separator: "+1" and "5550100" become
        // "+15550100".
        try {
            view.showProgress();
            final RequestOneTimePasswordParam param = new RequestOneTimePasswordParam.RequestOneTimePasswordParamBuilder()
                    .setPhoneNumber(dialCode + phoneNumber)
                    .setDeviceId(params.getToken())
                    .build();

            // The observer keeps the inputs as they were at submit time, so verification receives
            // those values even if the fields change later.
            loginUseCase.execute(param, new LoginObserver(params, dialCode, phoneNumber));
        } catch (NullValueException exception) {
            timber.log.Timber.e(exception, "RequestOneTimePasswordParam error");
            view.hideProgress();
            view.showError(exception);
        }
    }

    /**
     * Loads the available countries and shows them in the country picker.
     */
    private void loadCountries() {
        // Failures are only logged, and the picker keeps whatever it showed before.
        final CallbackSubscriber<List<com.evnevik.domain.country.model.Country>> observer = new CallbackSubscriber<List<com.evnevik.domain.country.model.Country>>() {
            @Override
            public void onNext(List<com.evnevik.domain.country.model.Country> countries) {
                handleCountries(countries);
            }

            @Override
            public void handleError(Throwable e) {
                timber.log.Timber.e(e, "Error during loading countries");
            }

            public void handleCountries(List<com.evnevik.domain.country.model.Country> list) {
                view.showCountries(countryMapper.mapAll(list));
            }
        };

        countryRepository.execute(observer);
    }

    /**
     * Runs its own query on the same use case instead of reusing loadCountries' result. The mapper
     * picks one country, which is applied through onCountryChanged exactly as a user selection
     * would be.
     */
    private void loadDefaultCountry() {
        final CallbackSubscriber<List<com.evnevik.domain.country.model.Country>> observer = new CallbackSubscriber<List<com.evnevik.domain.country.model.Country>>() {
            @Override
            public void onNext(List<com.evnevik.domain.country.model.Country> countries) {
                handleDefaultCountry(countries);
            }

            @Override
            public void handleError(Throwable e) {
                timber.log.Timber.e(e, "Error during loading countries");
            }

            public void handleDefaultCountry(List<com.evnevik.domain.country.model.Country> list) {
                final Country defaultCountry = countryMapper.mapForLocale(list);
                onCountryChanged(defaultCountry);
            }
        };
        countryRepository.execute(observer);
    }


    /**
     * Navigation happens on completion, not on a value. Both outcomes hide progress first.
     */
    protected final class LoginObserver extends CallbackSubscriber<Boolean> {

        private final PhoneLoginParams params;
        private final String dialCode;
        private final String phoneNumber;

        private LoginObserver(
                PhoneLoginParams params,
                String dialCode,
                String phoneNumber) {
            this.params = params;
            this.dialCode = dialCode;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void handleError(Throwable e) {
            view.hideProgress();
            view.showError(e);
        }

        @Override
        public void handleComplete() {
            view.hideProgress();
            view.navigateToVerify(params, dialCode, phoneNumber);
        }
    }
}
