package com.evnevik.mvp.settings.view;

import android.net.Uri;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.settings.view.model.SettingsViewModel;

/**
 * Settings screen contract. SettingsViewImpl implements the screen actions; the presenter's
 * names for the same actions are default methods that hand on to them.
 */
public interface SettingsView extends ScreenView {

    void bindViewModel(SettingsViewModel viewModel);

    void setListener(SettingsListener listener);

    /** Shares the invite message for the visible profile's handle. */
    void openProfile(String visibleProfileUsername);

    void openPrivacyPolicy();

    void openAbout();

    void openSecurity();

    /** Asks whether the diagnostic logs go with the feedback e-mail. */
    void showDiagnosticFeedbackDialog();

    void sendFeedbackWithLog(Uri fileUri);

    void sendFeedback();

    void openInvite();

    void showLogoutConfirmation();

    /** Leaves the app's screens once every profile is logged out. */
    void openLogoutAll();

    void showTitle();

    @Override
    default void refresh() {
        showTitle();
    }

    default void showProfileName(String profileName) {
        openProfile(profileName);
    }

    default void shareDiagnosticLogs(Uri zipFileUri) {
        sendFeedbackWithLog(zipFileUri);
    }

    default void openSupport() {
        sendFeedback();
    }

    default void openFeedback() {
        showDiagnosticFeedbackDialog();
    }

    default void openProfile() {
        openInvite();
    }

    default void openHelp() {
        openSecurity();
    }

    default void openTerms() {
        showLogoutConfirmation();
    }

    default void showLoggedOut() {
        openLogoutAll();
    }

    /**
     * Clicks of the settings screen. The row and dialog clicks (onXxxClick) hand on to the
     * presenter's actions (onXxxClicked and the others), so a listener overrides either set;
     * the binding's positional clicks hand on to the row clicks.
     */
    interface SettingsListener {

        default void onSendFeedbackWithDiagnosticInformation() {
            exportDiagnosticLogs();
        }

        default void onSendFeedbackWithoutDiagnosticInformation() {
            onSupportClicked();
        }

        default void onInviteClick() {
            onProfileClicked();
        }

        default void onLogoutConfirmedClick() {
            logoutAllUsers();
        }

        default void onSecurityClick() {
            onHelpClicked();
        }

        default void onLogoutAllClick() {
            onTermsClicked();
        }

        default void onAboutClick() {
            onAboutClicked();
        }

        default void onPrivacyPolicyClick() {
            onPrivacyClicked();
        }

        default void onProvideFeedbackClick() {
            onFeedbackClicked();
        }

        /** There is no store listing to open. */
        default void onRateOnGooglePlayClick() {
        }

        default void exportDiagnosticLogs() {
        }

        default void onPrivacyClicked() {
        }

        default void onTermsClicked() {
        }

        default void onSupportClicked() {
        }

        default void onHelpClicked() {
        }

        default void onFeedbackClicked() {
        }

        default void showProfileName() {
        }

        default void logoutAllUsers() {
        }

        default void onAboutClicked() {
        }

        default void onProfileClicked() {
        }

        default void onTitleClicked() {
            showProfileName();
        }

        default void onFirstOptionClicked() {
            onInviteClick();
        }

        default void onSecondOptionClicked() {
            onSecurityClick();
        }

        default void onThirdOptionClicked() {
            onProvideFeedbackClick();
        }

        default void onFourthOptionClicked() {
            onAboutClick();
        }

        default void onFifthOptionClicked() {
            onPrivacyPolicyClick();
        }

        default void onSixthOptionClicked() {
            onLogoutAllClick();
        }
    }
}
