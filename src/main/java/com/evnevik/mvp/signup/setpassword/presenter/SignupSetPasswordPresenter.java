/*
 * Drives the set-password signup step. It reacts to focus, text and click events from a
 * SetPasswordView and checks both password fields with a PasswordValidator. On a valid Continue it
 * builds a ProfileCreateRequest from the SignupParams, the typed passwords and a device label from
 * Labeled. The use case runs that request with a subscriber that passes progress strings,
 * completion and errors to the SetPasswordCallbacks. restoreState is where the presenter registers
 * itself as the view's listener and disables Continue, so it must run before those callbacks are
 * expected.
 */
package com.evnevik.mvp.signup.setpassword.presenter;

import io.reactivex.Observer;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model.ProfileCreateRequest;
import com.evnevik.domain.profile.upload.AssetPreloadUseCase;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;
import com.evnevik.util.exceptions.StateException;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public final class SignupSetPasswordPresenter extends LifecyclePresenter
                                             implements  SetPasswordView.Listener {
    private final AssetPreloadUseCase signupWithPasswordUseCase;
    private final Labeled             uuidProvider;
    private final SignupParams        params;
    private final SetPasswordCallbacks  signupAnonymousView;
    private final PasswordValidator   passwordValidator;

    /**
     * The view is not kept in a field: it goes to LifecyclePresenter and is read back through
     * getView(), cast to SetPasswordView at each use. The object passed must therefore implement
     * both SetPasswordView and ScreenView, or the cast in the super call throws
     * ClassCastException.
     */
    public SignupSetPasswordPresenter(SetPasswordView view,
                                      SignupParams    params,
                                      SetPasswordCallbacks  signupAnonymousView,
                                      AssetPreloadUseCase signupWithPasswordUseCase,
                                      Labeled         uuidProvider,
                                      PasswordValidator passwordValidator) {
        super((ScreenView) view);
        // Each check throws if its argument is null. For view it can only come after super, and
        // casting null there does not fail.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(signupAnonymousView, "signupAnonymousView");
        Intrinsics.checkParameterIsNotNull(signupWithPasswordUseCase, "signupWithPasswordUseCase");
        Intrinsics.checkParameterIsNotNull(uuidProvider, "uuidProvider");
        Intrinsics.checkParameterIsNotNull(passwordValidator, "passwordValidator");

        this.params = params;
        this.signupAnonymousView = signupAnonymousView;
        this.signupWithPasswordUseCase = signupWithPasswordUseCase;
        this.uuidProvider = uuidProvider;
        this.passwordValidator = passwordValidator;

    }

    /**
     * The anonymous subscriber in onContinueClicked uses this accessor to reach the enclosing
     * presenter's signupAnonymousView.
     */
    public static final SetPasswordCallbacks getSignupAnonymousView(SignupSetPasswordPresenter presenter) {
        return presenter.signupAnonymousView;
    }

    /**
     * Continue stays disabled after a restore until updateSubmitButton finds both fields past the
     * empty and too-short checks.
     */
    @Override
    public void restoreState(Map state) {
        super.restoreState(state);
        ((SetPasswordView) getView()).setContinueEnabled(false);
        ((SetPasswordView) getView()).setListener((SetPasswordView.Listener)this);
    }

    @Override
    public void start() {
        this.signupWithPasswordUseCase.dispose();
    }

    /**
     * Nothing is persisted, so the typed passwords are not carried across a save and restore.
     */
    @Override
    public Map<String, Serializable> saveState() {
        final Map<String, Serializable> stateMap = Collections.emptyMap();
        Intrinsics.checkExpressionValueIsNotNull(stateMap, "Collections.emptyMap()");
        return stateMap;
    }

    /**
     * Only the first field goes through validatePassword here. The confirmation affects just the
     * button, and the two are compared on Continue. clearErrors runs first, so a VALID result
     * leaves no stale message.
     */
    @Override
    public void onConfirmationFocused() {
        ((SetPasswordView) this.getView()).clearErrors();
        String password = ((SetPasswordView) this.getView()).getPassword();
        this.validatePassword(password);
        this.updateSubmitButton();
    }

    @Override
    public void onPasswordFocused() {
        ((SetPasswordView) this.getView()).clearErrors();
    }

    /**
     * Text changes only toggle Continue. Messages are shown only by validatePassword and by
     * onContinueClicked.
     */
    @Override
    public void onPasswordChanged() {
        this.updateSubmitButton();
    }

    @Override
    public void onContinueClicked() {
        String password = ((SetPasswordView) this.getView()).getPassword();
        String passwordConfirmation = ((SetPasswordView) this.getView()).getPasswordConfirmation();
        PasswordValidator.ValidationResult validationResult = this.passwordValidator.validateConfirmedPassword(password, passwordConfirmation);
        // Any result other than VALID is shown on the view, and no request is built.
        if (validationResult != PasswordValidator.ValidationResult.VALID) {
            SetPasswordView view$iv = (SetPasswordView) this.getView();
            Intrinsics.checkExpressionValueIsNotNull(validationResult, "result");
            view$iv.showValidationResult(validationResult);
        } else {
            ((SetPasswordView) this.getView()).clearErrors();

            try {
                // If reading the label or building the request throws StateException, showProgress
                // has not run yet. The catch logs the exception and reports it through showError.
                final String deviceId = this.uuidProvider.getLabel();
                // The email from SignupParams travels as the request's optional tag.
                ProfileCreateRequest request = (new ProfileCreateRequest.ProfileCreateRequestBuilder())
                            .setName(this.params.getName())
                            .setProfileHandle(this.params.getProfileHandle())
                            .setPassword(password)
                            .setPasswordConfirmation(passwordConfirmation)
                            .setDeviceId(deviceId)
                            .setOptionalTag(this.params.getEmail()).build();
                // Progress is shown only after the request is built.
                this.signupAnonymousView.showProgress();
                this.signupWithPasswordUseCase.execute(
                        request,
                        (new CallbackSubscriber() {
                            // Each emitted item is cast to String, so the use case must emit
                            // Strings. Any other type throws ClassCastException here.
                            @Override
                            public void onNext(Object o) {
                                this.onProgress((String)o);
                            }

                            public void onProgress(String progressMessage) {
                                Intrinsics.checkParameterIsNotNull(progressMessage, "progressMessage");
                                SignupSetPasswordPresenter.getSignupAnonymousView(SignupSetPasswordPresenter.this).showMessage(progressMessage);
                            }

                            @Override
                            public void handleComplete() {
                                // Completion and error both call hideProgress before their final
                                // callback.
                                SignupSetPasswordPresenter.getSignupAnonymousView(SignupSetPasswordPresenter.this).hideProgress();
                                SignupSetPasswordPresenter.getSignupAnonymousView(SignupSetPasswordPresenter.this).openDashboard();
                            }

                            @Override
                            public void handleError(Throwable e) {
                                Intrinsics.checkParameterIsNotNull(e, "e");
                                SignupSetPasswordPresenter.getSignupAnonymousView(SignupSetPasswordPresenter.this).hideProgress();
                                SignupSetPasswordPresenter.getSignupAnonymousView(SignupSetPasswordPresenter.this).showError(e);
                            }
                        })
                );
            } catch (StateException exception) {
                // Progress was never shown on this path, so the error is only logged and passed to
                // showError, with no hideProgress.
                final Throwable throwable  = (Throwable)exception;
                Timber.e(throwable, "SignupWithPasswordParam params");
                this.signupAnonymousView.showError(throwable);
            }

        }
    }

    @Override
    public void onSecurityKeyClicked() {
        this.signupAnonymousView.openPairSecurityKey();
    }

    public void onBackClicked() {
        this.signupAnonymousView.goBack();
    }

    /**
     * Continue is disabled only when either field is PASSWORD_TOO_SHORT or PASSWORD_EMPTY. Any
     * other non-VALID result leaves it enabled and is caught on Continue. Example: password VALID
     * and confirmation PASSWORD_EMPTY gives false. Both VALID but different strings gives true.
     */
    private final void updateSubmitButton() {
        String password = ((SetPasswordView) this.getView()).getPassword();
        String passwordConfirmation = ((SetPasswordView) this.getView()).getPasswordConfirmation();
        PasswordValidator.ValidationResult passwordResult = this.passwordValidator.validatePassword(password);
        PasswordValidator.ValidationResult confirmationResult = this.passwordValidator.validatePassword(passwordConfirmation);
        boolean enableButton = true;
        if (passwordResult == PasswordValidator.ValidationResult.PASSWORD_TOO_SHORT || passwordResult == PasswordValidator.ValidationResult.PASSWORD_EMPTY || confirmationResult == PasswordValidator.ValidationResult.PASSWORD_TOO_SHORT || confirmationResult == PasswordValidator.ValidationResult.PASSWORD_EMPTY) {
            enableButton = false;
        }

        ((SetPasswordView) this.getView()).setContinueEnabled(enableButton);
        // Errors clear only when both fields are VALID and equal. Intrinsics.areEqual uses equals
        // and treats two nulls as equal.
        if (passwordResult == PasswordValidator.ValidationResult.VALID && confirmationResult == PasswordValidator.ValidationResult.VALID && Intrinsics.areEqual(password, passwordConfirmation)) {
            ((SetPasswordView) this.getView()).clearErrors();
        }

    }

    /**
     * Shows the validator's result for one value, or clears errors when it is VALID.
     */
    private final void validatePassword(String password) {
        PasswordValidator.ValidationResult result = this.passwordValidator.validatePassword(password);
        if (result == PasswordValidator.ValidationResult.VALID) {
            ((SetPasswordView) this.getView()).clearErrors();
        } else {
            SetPasswordView view$iv = (SetPasswordView) this.getView();
            Intrinsics.checkExpressionValueIsNotNull(result, "result");
            view$iv.showValidationResult(result);
        }

    }
}
