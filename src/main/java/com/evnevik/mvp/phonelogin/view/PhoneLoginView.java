package com.evnevik.mvp.phonelogin.view;

import com.evnevik.mvp.ViewProvider;
import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.view.country.Country;
import com.evnevik.mvp.dialcode.model.CountryCodeItem;

import java.util.List;

/**
 * It is what composes layout for this screen.
 */
public interface PhoneLoginView<P extends PhoneLoginParams> extends ViewProvider {
    void setListener(PhoneLoginEvents listener);

    void bindState(CountryCodeItem item);

    void showPhoneNumber(P params, String dialCode, String phoneNumber);

    void showError(Throwable throwable);

    void showProgress();

    void hideProgress();

    /**
     * params supplies the token that the verify screen receives.
     */
    void navigateToVerify(PhoneLoginParams params, String dialCode, String phoneNumber);

    void showCountries(List<Country> countries);

    /**
     * Events the view sends to its listener. The presenter registers itself through setListener.
     */
    interface PhoneLoginEvents {
        /**
         * Called when the next button is pressed with the entered dial code and phone number.
         */
        void onPhoneNumberProvided(String dialCode, String phoneNumber);

        void onCountryChanged(Country item);

        void onPhoneNumberChanged(CharSequence sequence);

        void loginWithPhoneNumber(String dialCode, String phoneNumber);
    }
}
