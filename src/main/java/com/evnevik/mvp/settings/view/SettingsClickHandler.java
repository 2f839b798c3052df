/*
 * Each callback here writes its own name to the Timber debug log and does nothing else.
 * SettingsViewImpl installs INSTANCE as its listener at construction, so dialog buttons pressed
 * before setListener reach this logger rather than a null reference. The private constructor
 * leaves INSTANCE as the only object.
 */
package com.evnevik.mvp.settings.view;

// Default listener that only logs clicks until a real listener is set.
public final class SettingsClickHandler implements SettingsView.SettingsListener {

    public static final SettingsClickHandler INSTANCE = new SettingsClickHandler();

    private SettingsClickHandler() {
    }

    /**
     * Reached from the diagnostic dialog's accept button while no real listener is set; it only
     * logs.
     */
    @Override
    public void onSendFeedbackWithDiagnosticInformation() {
        timber.log.Timber.d("onSendFeedbackWithDiagnosticInformation");
    }

    @Override
    public void onSendFeedbackWithoutDiagnosticInformation() {
        timber.log.Timber.d("onSendFeedbackWithoutDiagnosticInformation");
    }

    @Override
    public void onInviteClick() {
        timber.log.Timber.d("onInviteClick");
    }

    /**
     * Reached from the logout confirmation dialog while no real listener is set.
     */
    @Override
    public void onLogoutConfirmedClick() {
        timber.log.Timber.d("onLogoutConfirmedClick");
    }

    @Override
    public void onSecurityClick() {
        timber.log.Timber.d("onSecurityClick");
    }

    @Override
    public void onLogoutAllClick() {
        timber.log.Timber.d("onLogoutAllClick");
    }

    @Override
    public void onAboutClick() {
        timber.log.Timber.d("onAboutClick");
    }

    @Override
    public void onPrivacyPolicyClick() {
        timber.log.Timber.d("onPrivacyPolicyClick");
    }

    @Override
    public void onProvideFeedbackClick() {
        timber.log.Timber.d("onProvideFeedbackClick");
    }

    @Override
    public void onRateOnGooglePlayClick() {
        timber.log.Timber.d("onRateOnGooglePlayClick");
    }
}
