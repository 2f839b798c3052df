/*
 * Inflates the set-password layout once in the constructor and adapts it to SetPasswordView: the
 * getters read the two text fields, validation results become an error message under the fields,
 * and UI events are forwarded to one registered Listener. Widget listeners are attached in the
 * constructor, but the Listener arrives later through setListener, so it has to be set before the
 * user can focus, type or click. One text view holds both the hint and the errors, switched
 * between the error colour and grey by showError and clearErrors.
 */
package com.evnevik.mvp.signup.setpassword.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.j.core.report.CrashReporter;
import com.tungsten.app.R;
import com.evnevik.FeatureToggle;
import com.evnevik.binding.SignUpSetPasswordBinding;
import com.evnevik.domain.validation.PasswordValidator.ValidationResult;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.SimpleTextWatcher;

public final class SetPasswordViewImpl extends ErrorPresenter implements SetPasswordView {

    private final ResourceProvider resourcesProvider;
    @NonNull
    private final SignUpSetPasswordBinding binding;

    private Listener listener;

    /**
     * Order of setup: listeners are bound, then refresh sets the toolbar and title, then the
     * password layout's error slot is turned off. When the feature toggle is off, the content
     * frame is hidden.
     */
    public SetPasswordViewImpl(@NonNull MainView activityDelegate, @NonNull ResourceProvider resourcesProvider) {
        super(activityDelegate);
        this.resourcesProvider = resourcesProvider;
        binding = SignUpSetPasswordBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        bindListeners();
        refresh();
        binding.passwordLayout.setErrorEnabled(false);

        if (!FeatureToggle.getInstance().isEnabled()) {
            binding.contentFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPassword() {

        // Never returns null: String.valueOf maps a null Editable to the text "null".
        return String.valueOf(binding.passwordEdit.getText());
    }

    @Override
    public String getPasswordConfirmation() {

        return String.valueOf(binding.passwordConfirmationEdit.getText());
    }

    @NonNull
    @Override
    public View getContentView() {

        return binding.getRoot();
    }

    @Override
    public void setListener(Listener listener) {

        this.listener = listener;
    }

    @Override
    public void setContinueEnabled(final boolean enabled) {

        binding.continueButton.setEnabled(enabled);
    }

    @Override
    public void clearErrors() {

        // Undoes showError: both field errors are removed, and the shared text view goes back to
        // grey with the password hint as its text.
        binding.passwordLayout.setError(null);
        binding.passwordConfirmationLayout.setError(null);
        binding.passwordErrorText.setTextColor(resourcesProvider.getColor(R.color.grey));
        binding.passwordErrorText.setText(R.string.sign_up_anonymous_persona_password_entry__password_hint);
    }

    @Override
    public void showValidationResult(ValidationResult validationResult) {

        // PASSWORD_EMPTY falls through to the too-short message, so an empty entry and a short one
        // show the same text. Any result not listed here leaves the screen unchanged and is only
        // sent to CrashReporter. A null result throws NullPointerException from the switch.
        switch (validationResult) {
            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT:
                showError(R.string.sign_up_anonymous_persona_password_entry__error_password_too_short);
                break;
            case PASSWORD_NO_MATCH:
                showError(R.string.sign_up_anonymous_persona_password_entry__error_passwords_different);
                break;
            case PASSWORD_TOO_FEW_SPECIAL_CHARACTERS:
                showError(R.string.sign_up_anonymous_persona_password_entry__error_too_few_special_characters);
                break;
            default:
                CrashReporter.report("Unexpected validation result " + validationResult);
        }
    }

    @Override
    public void refresh() {

        // refresh also runs inside the constructor, so it may only use the binding and inherited
        // state that exist by then.
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_close);
        binding.toolbar.toolbar.setNavigationContentDescription(R.string.chatui__close);
        view.showTitle(R.string.sign_up_anonymous_persona_password_entry__header_highlightable);
    }

    /**
     * Takes a string resource id and resolves it through the ResourceProvider; the error colour
     * set here stays until clearErrors sets it back to grey.
     */
    private void showError(int message) {

        // A blank error only marks both fields; the message itself is shown below them
        binding.passwordLayout.setError(" ");
        binding.passwordConfirmationLayout.setError(" ");
        binding.passwordErrorText.setTextColor(resourcesProvider.getColor(R.color.error));
        final String errorMessage = resourcesProvider.getString(message).toString();
        binding.passwordErrorText.setText(errorMessage);
    }

    private void bindListeners() {

        // Only gaining focus is forwarded, for this field and the confirmation field; losing focus
        // raises no event.
        binding.passwordEdit.setOnFocusChangeListener(
                (view, hasFocus) -> {

                    if (hasFocus) {
                        listener.onPasswordFocused();
                    }
                });
        // Only the confirmation field reports text changes, and it reports them as
        // onPasswordChanged; typing in the first password field raises no change event.
        binding.passwordConfirmationEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                listener.onPasswordChanged();
            }
        });
        binding.passwordConfirmationEdit.setOnFocusChangeListener(
                (view, hasFocus) -> {

                    if (hasFocus) {
                        listener.onConfirmationFocused();
                    }
                });
        binding.continueButton.setOnClickListener(view -> listener.onContinueClicked());
        binding.commonButton.setClickAction(() -> {
            // The field is copied to a local so the null check and the call use the same
            // reference.
            final Listener l = listener;
            if (l != null) {
                l.onSecurityKeyClicked();
            }
        });
    }
}
