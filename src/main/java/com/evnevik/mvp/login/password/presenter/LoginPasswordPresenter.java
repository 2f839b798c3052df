/*
 * Drives a username-and-password login screen: it hands a bindable view model to the view, runs a
 * login use case and a username-validation use case, and turns their results into view calls or
 * view-model updates. Both requests are built from the typed username and password plus a device
 * id read from the Labeled dependency at call time. The single view model is created in the
 * constructor and shared by start, the helper-text and error paths and the validation subscriber.
 * stop calls dispose on both use cases.
 */
package com.evnevik.mvp.login.password.presenter;

import com.tungsten.app.R;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.auth.password.usecase.LoginWithPasswordUseCase;
import com.evnevik.domain.auth.password.usecase.ProfileMapUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.Presenter;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel;
import com.evnevik.util.ErrorsKt;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.StateException;
import com.evnevik.util.schedulers.CallbackSubscriber;

public class LoginPasswordPresenter implements Presenter {

    private final LoginWithPasswordUseCase loginUseCase;
    /**
     * Runs the check in validateUsername; it takes the same LoginWithPasswordParam as login and
     * emits a PasswordValidator.ValidationResult.
     */
    private final ProfileMapUseCase usernameValidateUseCase;
    private final LoginPasswordView view;
    private final LoginPasswordViewModel viewModel;
    /**
     * Source of the device id added to each request; it is read again on every login and
     * validation call, never cached.
     */
    private final Labeled deviceIdProvider;
    private final ErrorMessageMapper errorMapper;
    private final ResourceProvider resourceProvider;

    public LoginPasswordPresenter(
            LoginWithPasswordUseCase loginUseCase,
            ProfileMapUseCase usernameValidateUseCase,
            LoginPasswordView view,
            Labeled deviceIdProvider,
            ErrorMessageMapper errorMapper,
            ResourceProvider resourceProvider
    ) {
        this.loginUseCase = loginUseCase;
        this.usernameValidateUseCase = usernameValidateUseCase;
        this.view = view;
        // Each presenter owns one fresh view model with empty texts, handed to the view in start.
        this.viewModel = createViewModel();
        this.deviceIdProvider = deviceIdProvider;
        this.errorMapper = errorMapper;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void start() {
        // The view gets the same instance that later setters update, so error, helper and busy
        // changes need no re-send.
        view.setViewModel(viewModel);
        showHelperText();
    }

    @Override
    public void stop() {
        loginUseCase.dispose();
        usernameValidateUseCase.dispose();
    }

    public void login(String username, String password) {
        // Progress is shown before the device id is read, so the catch below must hide it again.
        view.showProgress();
        try {
            String deviceId = deviceIdProvider.getLabel();
            loginUseCase.execute(new LoginWithPasswordParam(username, password, deviceId), new LoginSubscriber());
        } catch (StateException exception) {
            timber.log.Timber.e(exception, "LoginWithPasswordParam error");
            view.hideProgress();
            view.showError(exception);
        }
    }

    public void validateUsername(String username, String password) {
        // The helper text is reset to the fixed description on every check, replacing any earlier
        // value.
        showHelperText();
        // No catch here: a StateException from getLabel propagates to the caller and no request is
        // sent.
        String deviceId = deviceIdProvider.getLabel();
        usernameValidateUseCase.execute(
                new LoginWithPasswordParam(username, password, deviceId),
                new UsernameValidationSubscriber()
        );
    }

    private void showHelperText() {
        final String helperText = resourceProvider.getString(R.string.log_in_with_username__password_description).toString();
        viewModel.setHelperText(helperText);
    }

    private LoginPasswordViewModel createViewModel() {
        return new LoginPasswordViewModel();
    }

    private void showError(Throwable e) {
        // Any throwable goes through the security-key message lookup and is shown inline through
        // the view model, not through the view.
        final String message = errorMapper.getSecurityKeyErrorMessage(e);
        viewModel.setErrorText(message);
    }

    /**
     * Receives the login use case's events: each String emitted is shown as an error message, and
     * completion counts as success.
     */
    private final class LoginSubscriber extends CallbackSubscriber<String> {

        @Override
        public void onNext(String result) {
            // Progress stays visible here; only handleError and handleComplete hide it.
            showErrorMessage(result);
        }

        @Override
        public void handleError(Throwable error) {
            timber.log.Timber.v(error);
            view.hideProgress();
            // retryable errors are shown inline in the form, the rest by the view
            if (ErrorsKt.isRetryable(error)) {
                showError(error);
            } else {
                view.showError(error);
            }
        }

        public void showErrorMessage(String errorMessage) {
            view.showErrorMessage(errorMessage);
        }

        @Override
        public void handleComplete() {
            view.hideProgress();
            // Progress is hidden first, so the view runs onLoginSuccess with no progress state
            // left over.
            view.onLoginSuccess();
        }
    }

    private final class UsernameValidationSubscriber extends CallbackSubscriber<PasswordValidator.ValidationResult> {

        @Override
        public void onNext(PasswordValidator.ValidationResult result) {
            onValidationResult(result);
        }

        @Override
        public void handleError(Throwable error) {
            // Failures are only reported; the view model's busy flag keeps its previous value.
            com.j.core.report.CrashReporter.report(error.toString());
        }

        public void onValidationResult(PasswordValidator.ValidationResult validationResult) {
            // busy is true only for VALID; every other result, including null, sets it false.
            viewModel.setBusy(validationResult == PasswordValidator.ValidationResult.VALID);
        }
    }
}
