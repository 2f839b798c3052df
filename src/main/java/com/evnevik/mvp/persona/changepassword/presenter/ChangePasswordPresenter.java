/*
 * Runs the change-password form. The view reports edits, focus and the submit click through
 * listener callbacks. The presenter checks the entries with PasswordValidator and writes error
 * text, button state and the loading flag into one shared ChangePasswordViewModel, which the view
 * is bound to. On submit it runs ChangePasswordUseCase, whose subscriber either closes the screen
 * with success or shows a mapped error. restoreState with null state must come before any
 * callback, because the callbacks read the model without a null check.
 */
package com.evnevik.mvp.persona.changepassword.presenter;

import com.tungsten.app.R;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.profile.usecase.ChangePasswordUseCase;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.persona.changepassword.viewmodel.ChangePasswordViewModel;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Map;

public final class ChangePasswordPresenter extends LifecyclePresenter<ChangePasswordView> implements ChangePasswordView.ChangePasswordListener {
    private final ChangePasswordView view;
    private final ChangePasswordUseCase changePasswordUseCase;
    private final PasswordValidator validator;
    private final ResourceProvider resourcesProvider;
    private final ErrorMessageMapper errorMessageProvider;
    /**
     * Created in restoreState and kept afterwards. showErrorMessage, clearError and the subscriber
     * tolerate null here, while the listener callbacks and updateSubmitButton do not.
     */
    private ChangePasswordViewModel model;

    public ChangePasswordPresenter(ChangePasswordView view,
                                   ChangePasswordUseCase changePasswordUseCase,
                                   PasswordValidator validator,
                                   ResourceProvider resourcesProvider,
                                   ErrorMessageMapper errorMessageProvider) {
        super(view);

        this.view = view;
        this.changePasswordUseCase = changePasswordUseCase;
        this.validator = validator;
        this.resourcesProvider = resourcesProvider;
        this.errorMessageProvider = errorMessageProvider;
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        super.restoreState(state);
        // With saved state, the screen only closes without a result. The model is neither created nor bound, and
        // no listener is set.
        if (state != null) {
            view.finishWithResult(false);
        } else {
            // An existing model is reused, so a repeated restoreState binds the same instance and
            // keeps its values.
            if (model == null) {
                this.model = new ChangePasswordViewModel();
            }
            view.bindViewModel(model);

            view.setListener(this);
        }
    }

    @Override
    public void start() {
        // dispose on the use case runs before super.start() on every start.
        changePasswordUseCase.dispose();
        super.start();
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing is saved, so the entered passwords are not carried into a later restoreState.
        return MapsKt.emptyMap();
    }

    /**
     * Refreshes only the button state; unlike onPasswordConfirmationTextChanged, no re-validation
     * runs even while an error is shown.
     */
    @Override
    public void onPasswordTextChanged() {
        updateSubmitButton();
    }

    @Override
    public void onPasswordConfirmationTextChanged() {
        // Re-validation on a new-password edit happens only once an error is showing, so the message can
        // update or clear.
        if (model.errorShown()) {
            // This checks only the new password on its own; the match against the confirmation is
            // checked only on submit, through validateConfirmedPassword.
            validatePassword(model.getNewPassword());
        }
        updateSubmitButton();
    }

    @Override
    public void onOldTextChanged() {
        updateSubmitButton();
    }

    @Override
    public void onPasswordConfirmationFocus() {
        // Unlike a text edit, gaining focus validates the new password every time.
        validatePassword(model.getNewPassword());
        updateSubmitButton();
    }

    /**
     * Both entries are validated together. A failure shows its message and stops; success clears
     * the error, sets loading and runs the use case with the old and new password. Loading stays
     * set until the subscriber's onNext or handleError runs, and each click passes in a fresh
     * subscriber.
     */
    @Override
    public void onChangePasswordButtonClick() {
        final String newPassword = model.getNewPassword();
        final String reenteredPassword = model.getNewPasswordReentered();

        PasswordValidator.ValidationResult result = validator.validateConfirmedPassword(newPassword, reenteredPassword);
        if (result != PasswordValidator.ValidationResult.VALID) {
            showValidationError(result);
        } else {
            clearError();
            model.setLoading(true);
            changePasswordUseCase.execute(new ChangePasswordUseCase.Companion.Params(model.getOldPassword(), model.getNewPassword()), createChangePasswordObserver());
        }
    }

    private void showValidationError(PasswordValidator.ValidationResult result) {
        // PASSWORD_EMPTY and PASSWORD_TOO_SHORT show the same too-short message; any result not
        // listed here, including VALID, clears the error instead.
        switch (result) {
            case PASSWORD_NO_MATCH:
                showErrorMessage(R.string.sign_up_anonymous_persona_password_entry__error_passwords_different);
                break;
            case PASSWORD_EMPTY:
                showErrorMessage(R.string.sign_up_anonymous_persona_password_entry__error_password_too_short);
                break;
            case PASSWORD_TOO_SHORT:
                showErrorMessage(R.string.sign_up_anonymous_persona_password_entry__error_password_too_short);
                break;
            case PASSWORD_TOO_FEW_SPECIAL_CHARACTERS:
                showErrorMessage(R.string.sign_up_anonymous_persona_password_entry__error_too_few_special_characters);
                break;
            default:
                clearError();
                break;
        }
    }

    private void validatePassword(String password) {
        PasswordValidator.ValidationResult result = validator.validatePassword(password);
        if (result != PasswordValidator.ValidationResult.VALID) {
            showValidationError(result);
        } else {
            clearError();
        }
    }

    /**
     * The message is resolved through resourcesProvider; with no model yet, the call does nothing.
     */
    private void showErrorMessage(int errorMessageResId) {
        if (model != null) {
            model.setErrorShown(true);
            model.setErrorMessage(resourcesProvider.getString(errorMessageResId).toString());
        }
    }

    private void clearError() {
        if (model != null) {
            model.setErrorShown(false);
            model.setErrorMessage("");
        }
    }

    private boolean isFirstPasswordFilled() {
        return !model.getOldPassword().isEmpty();
    }

    /**
     * Only empty or too-short entries, or an empty old password, disable the button. For example,
     * with the old password filled, a VALID new password and a confirmation that is
     * PASSWORD_TOO_FEW_SPECIAL_CHARACTERS, the button is enabled, and an error appears only once
     * submit runs validateConfirmedPassword. An error already shown stays unless both entries are
     * VALID and equal.
     */
    private void updateSubmitButton() {
        final String newPassword = model.getNewPassword();
        final String reenteredPassword = model.getNewPasswordReentered();

        PasswordValidator.ValidationResult primaryPasswordResult = validator.validatePassword(newPassword);
        PasswordValidator.ValidationResult secondaryPasswordResult = validator.validatePassword(reenteredPassword);

        boolean enabled = primaryPasswordResult != PasswordValidator.ValidationResult.PASSWORD_TOO_SHORT
                && primaryPasswordResult != PasswordValidator.ValidationResult.PASSWORD_EMPTY
                && secondaryPasswordResult != PasswordValidator.ValidationResult.PASSWORD_TOO_SHORT
                && secondaryPasswordResult != PasswordValidator.ValidationResult.PASSWORD_EMPTY
                && isFirstPasswordFilled();
        model.setButtonEnabled(enabled);

        if (primaryPasswordResult == PasswordValidator.ValidationResult.VALID &&
                secondaryPasswordResult == PasswordValidator.ValidationResult.VALID && newPassword.equals(reenteredPassword)) {
            // both entries are valid and identical, so no error is left to show
            clearError();
        }
    }

    private CallbackSubscriber<kotlin.Unit> createChangePasswordObserver() {
        return new CallbackSubscriber<kotlin.Unit>() {
            @Override
            public void onNext(kotlin.Unit result) {
                if (model != null) {
                    model.setLoading(false);
                    // The screen closes with success only while a model exists.
                    view.finishWithResult(true);
                }
            }

            @Override
            public void handleError(Throwable e) {
                // Loading is cleared only when a model exists, but the error is shown through the
                // view even without one.
                if (model != null) {
                    model.setLoading(false);
                }

                view.showError(errorMessageProvider.getAuthErrorMessage(e));

                // Cancelled errors are not passed on to Timber.i.
                if (!errorMessageProvider.isCancelled(e)) {
                    timber.log.Timber.i(e);
                }
            }
        };
    }
}
