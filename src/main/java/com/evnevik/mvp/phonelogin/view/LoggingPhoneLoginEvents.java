package com.evnevik.mvp.phonelogin.view;

import com.evnevik.mvp.phonelogin.view.country.Country;

/**
 * Default listener that logs the event name and ignores the arguments. It keeps no state, so one
 * shared instance is enough.
 */
final class LoggingPhoneLoginEvents implements PhoneLoginView.PhoneLoginEvents {

    static final LoggingPhoneLoginEvents INSTANCE = new LoggingPhoneLoginEvents();

    private LoggingPhoneLoginEvents() {
    }

    @Override
    public void onPhoneNumberProvided(String dialCode, String phoneNumber) {
        h.a.a_2.b("onPhoneNumberProvided");
    }

    @Override
    public void onCountryChanged(Country item) {
        h.a.a_2.b("onCountryChanged");
    }

    @Override
    public void onPhoneNumberChanged(CharSequence sequence) {
        h.a.a_2.b("onPhoneNumberChanged");
    }

    @Override
    public void loginWithPhoneNumber(String dialCode, String phoneNumber) {
        h.a.a_2.b("loginWithPhoneNumber");
    }
}
