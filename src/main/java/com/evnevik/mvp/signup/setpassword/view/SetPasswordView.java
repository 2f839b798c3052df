/*
 * Declares the contract between the set-password screen and whatever drives it: the driver reads
 * the two entered strings, enables or disables continue, shows or clears validation errors, and
 * receives focus, change and click events through one registered Listener.
 */
package com.evnevik.mvp.signup.setpassword.view;

import com.evnevik.domain.validation.PasswordValidator.ValidationResult;
import com.evnevik.mvp.core.ScreenView;

public interface SetPasswordView extends ScreenView {

    void showValidationResult(ValidationResult validationResult);

    void setListener(Listener listener);

    void setContinueEnabled(boolean enabled);

    String getPassword();

    String getPasswordConfirmation();

    void clearErrors();

    interface Listener {

        void onConfirmationFocused();

        void onPasswordFocused();

        void onPasswordChanged();

        void onContinueClicked();

        void onSecurityKeyClicked();
    }

}
