/*
 * No-op listener that only logs each event name at debug level. The view uses its single shared
 * instance as the default listener, so events fired before a presenter registers are logged and
 * dropped instead of hitting null.
 */
package com.evnevik.mvp.phonelogin.view;

import com.evnevik.mvp.phonelogin.view.country.Country;

final class LoggingPhoneLoginEvents implements PhoneLoginView.PhoneLoginEvents {

    static final LoggingPhoneLoginEvents INSTANCE = new LoggingPhoneLoginEvents();

    private LoggingPhoneLoginEvents() {
    }

    @Override
    public void onPhoneNumberProvided(String dialCode, String phoneNumber) {
        timber.log.Timber.d("onPhoneNumberProvided");
    }

    @Override
    public void onCountryChanged(Country item) {
        timber.log.Timber.d("onCountryChanged");
    }

    @Override
    public void onPhoneNumberChanged(CharSequence sequence) {
        timber.log.Timber.d("onPhoneNumberChanged");
    }

    @Override
    public void loginWithPhoneNumber(String dialCode, String phoneNumber) {
        timber.log.Timber.d("loginWithPhoneNumber");
    }
}
