package com.evnevik.mvp.settings.view;

// Default listener that only logs clicks until a real listener is set.
public final class SettingsClickHandler implements SettingsView.SettingsListener {

    /**
     * Shared placeholder assigned to SettingsViewImpl.listener at construction. It holds no state,
     * so one instance serves every view.
     */
    public static final SettingsClickHandler INSTANCE = new SettingsClickHandler();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private SettingsClickHandler() {
    }

    @Override
    public void onSendFeedbackWithDiagnosticInformation() {
        // Each override passes its own method name, so the entries can be told apart.
        h.a.a_2.b("onSendFeedbackWithDiagnosticInformation");
    }

    @Override
    public void onSendFeedbackWithoutDiagnosticInformation() {
        h.a.a_2.b("onSendFeedbackWithoutDiagnosticInformation");
    }

    @Override
    public void onInviteClick() {
        h.a.a_2.b("onInviteClick");
    }

    @Override
    public void onLogoutConfirmedClick() {
        h.a.a_2.b("onLogoutConfirmedClick");
    }

    @Override
    public void onSecurityClick() {
        h.a.a_2.b("onSecurityClick");
    }

    @Override
    public void onLogoutAllClick() {
        h.a.a_2.b("onLogoutAllClick");
    }

    @Override
    public void onAboutClick() {
        h.a.a_2.b("onAboutClick");
    }

    @Override
    public void onPrivacyPolicyClick() {
        h.a.a_2.b("onPrivacyPolicyClick");
    }

    @Override
    public void onProvideFeedbackClick() {
        h.a.a_2.b("onProvideFeedbackClick");
    }

    @Override
    public void onRateOnGooglePlayClick() {
        h.a.a_2.b("onRateOnGooglePlayClick");
    }
}
