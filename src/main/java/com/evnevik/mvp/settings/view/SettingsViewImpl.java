/*
 * Settings screen view: it inflates a data-binding layout, binds a SettingsViewModel to it, and
 * turns user actions into navigation, email intents and dialogs. Layout clicks reach the current
 * SettingsListener through the binding's presenter variable, and dialog buttons call that same
 * listener through lambdas. The Navigator performs the outward actions, such as opening pages,
 * sharing invite text, composing feedback emails and opening security or login screens, while the
 * Dialogs helper shows confirmations and the ToolbarView sets the title. Feedback emails carry a
 * subject and a body footer built from the app version, device model, API level and locale.
 */
package com.evnevik.mvp.settings.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.SettingsBinding;
import com.evnevik.mvp.contacts.InviteMessageFactory;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.view.model.SettingsViewModel;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.Dialogs;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class SettingsViewImpl extends com.j.mvp.BaseView implements SettingsView {

    private final MainView activityDelegate;
    private final Navigator navigator;
    private final ToolbarView toolbarDelegate;
    private final Context context;
    private final Dialogs alertProvider;

    /**
     * Starts as the logging SettingsClickHandler and is replaced by setListener; dialog lambdas
     * read it when a button is pressed, not when the dialog is built.
     */
    private SettingsView.SettingsListener listener;
    /**
     * Set once by initBinding during construction; the methods that touch the layout assume it is
     * non-null.
     */
    private SettingsBinding binding;

    public SettingsViewImpl(MainView activityDelegate,
                            Navigator navigator,
                            ToolbarView toolbarDelegate,
                            Dialogs alertProvider
    ) {
        // Errors shown through the base view go to a dialog handler built on the same activity
        // delegate.
        super(new ErrorDialogHandler(activityDelegate));
        this.activityDelegate = activityDelegate;
        this.navigator = navigator;
        this.toolbarDelegate = toolbarDelegate;
        this.alertProvider = alertProvider;
        // Must come before the next line: getContentView returns the binding's root and would fail
        // on a null binding.
        initBinding();
        // Taken from the inflated root view, which was inflated with the activity delegate's
        // context.
        context = getContentView().getContext();

        listener = SettingsClickHandler.INSTANCE;
    }

    @Override
    public void start() {
        // Flushes pending binding updates at once, so the layout shows the bound view model and
        // listener without waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewModel(SettingsViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(SettingsView.SettingsListener listener) {
        // Both must be updated: layout clicks use the binding's presenter, while dialog buttons
        // use the field.
        binding.setPresenter(listener);
        this.listener = listener;
    }

    @Override
    public void openProfile(String visibleProfileUsername) {
        // Shares an invite message built for the given username through the navigator's
        // text-sharing action.
        navigator.shareText(InviteMessageFactory.INSTANCE.getInviteMessage(context, visibleProfileUsername));
    }

    @Override
    public void openPrivacyPolicy() {
        navigator.openUrl("https://messenger.example/privacy-policy");
    }

    @Override
    public void openAbout() {
        navigator.openUrl("https://messenger.example/about-us");
    }

    @Override
    public void openSecurity() {
        navigator.openSecuritySettings();
    }

    @Override
    public void showDiagnosticFeedbackDialog() {
        // Three buttons: accept sends feedback with diagnostic information, decline sends it
        // without, and cancel runs a do-nothing action.
        alertProvider.showThreeChoiceDialog(R.string.analytics__email_feedback__diagnostic_log_alert_title,
                R.string.analytics__email_feedback__diagnostic_log_message,
                R.string.analytics__email_feedback__diagnostic_log_accept,
                R.string.analytics__email_feedback__diagnostic_log_alert_decline,
                R.string.analytics__email_feedback__diagnostic_log_alert_cancel,
                () -> listener.onSendFeedbackWithDiagnosticInformation(),
                () -> listener.onSendFeedbackWithoutDiagnosticInformation(),
                NoOpFeedbackAction.INSTANCE);
    }

    @Override
    public void sendFeedbackWithLog(Uri fileUri) {
        // Same subject and diagnostic footer as sendFeedback, with the given file attached.
        navigator.sendEmailWithAttachment("support@messenger.example", buildFeedbackSubject(), buildDiagnosticInfo(), fileUri);
    }

    @Override
    public void sendFeedback() {
        navigator.sendEmail("support@messenger.example", buildFeedbackSubject(), buildDiagnosticInfo());
    }

    @Override
    public void openInvite() {
        navigator.openInvite();
    }

    @Override
    public void showLogoutConfirmation() {
        // Only the confirm button calls the listener; no cancel callback is passed.
        alertProvider.showDestructiveDialog(
                R.string.settings_row_title__logout_confirmation_alert__title,
                R.string.settings_row_title__logout_all_confirmation_alert__message,
                R.string.settings_row_title__logout_confirmation_alert__log_out_action__title,
                R.string.settings_row_title__logout_confirmation_alert__cancel_action__title,
                () -> listener.onLogoutConfirmedClick()
        );
    }

    @Override
    public void openLogoutAll() {
        navigator.openLoginChoose(true);
    }

    @Override
    public void showTitle() {
        // Default-argument variant: mask 2 leaves the second argument at its default.
        ToolbarView.DefaultImpls.setTitle(toolbarDelegate, R.string.settings__title, null, 2, null);
    }

    private void initBinding() {
        // Inflates through a LayoutInflater built from the activity delegate's context.
        SettingsBinding b = SettingsBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(b, "ViewSettingsBinding.infl…ctivityDelegate.context))");
        binding = b;
    }

    private String buildDiagnosticInfo() {
        // Positional specifiers fill the footer, which starts on a new line under a separator. For
        // example, a device with manufacturer X and model Y on API 30 with a US English default
        // locale gives the lines "Device: X Y (API Level 30)" and "Locale: en_US".
        String format = String.format(
                "\n------\nApp: %1$s (%2$s)\nDevice: %3$s (API Level %4$s)\nLocale: %5$s",
                "1.6.1",
                106010024,
                Build.MANUFACTURER + " " + Build.MODEL,
                Build.VERSION.SDK_INT,
                Locale.getDefault().toString());

        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        return format;
    }

    private String buildFeedbackSubject() {
        // The subject is a fixed prefix followed by the app version string.
        String format = String.format("Messenger %1$s", "1.6.1");
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        return format;
    }

}
