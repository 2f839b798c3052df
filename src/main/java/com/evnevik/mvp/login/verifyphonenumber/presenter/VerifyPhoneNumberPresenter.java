/*
 * Presenter that completes phone login. When BaseScreenPresenter reports a submitted code, it
 * builds an AccountCreateParam from the number, the code and the screen args, then runs the upload
 * use case with an ActivationSubscriber. The subscriber shows each emitted string as a message; on
 * completion it clears loading and opens the dashboard, and on error it clears the input and shows
 * a mapped network message. stop runs the base teardown first and then disposes the upload use
 * case.
 */
package com.evnevik.mvp.login.verifyphonenumber.presenter;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

public class VerifyPhoneNumberPresenter extends BaseScreenPresenter<ScreenArgs> {

    /**
     * Owned by this class alone; the base presenter receives only the one-time password use case.
     */
    private final UploadAttachmentUseCase activationUseCase;

    public VerifyPhoneNumberPresenter(VerifyCodeView view,
                                      ScreenArgs args, RequestOneTimePasswordUseCase useCase,
                                      UploadAttachmentUseCase activationUseCase,
                                      ErrorMessageMapper errorMessageMapper) {
        super(view, args, useCase, errorMessageMapper);
        this.activationUseCase = activationUseCase;
    }

    @Override
    public void stop() {
        super.stop();
        this.activationUseCase.dispose();
    }

    @Override
    protected void onCodeSubmitted(String phoneNumber, String code) {
        // If the builder throws NullValueException, nothing is sent, the failure is logged and the
        // loading state is cleared.
        try {
            // Builder inputs: the code goes into the email slot, the phone number into the
            // username slot, and the screen args description into the password slot.
            final AccountCreateParam param = new AccountCreateParam.AccountCreateParamBuilder()
                    .setEmail(code)
                    .setUsername(phoneNumber)
                    .setPassword(args.getDescription())
                    .build();
            activationUseCase.execute(param, new ActivationSubscriber());
        } catch (NullValueException e) {
            Timber.e(e, "LoginOneTimePasswordActivationCodeParam error");
            view.hideLoading();
        }
    }

    /**
     * An inner class, so it can reach view and errorMessageMapper through the enclosing presenter.
     */
    private final class ActivationSubscriber extends CallbackSubscriber {

        // Each emitted value is a String
        @Override
        public void onNext(Object o) {
            onTokenReceived((String) o);
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, " Cannot authenticate");
            // The input is cleared before the error appears, so the next attempt starts from an
            // empty field.
            view.clearInput();
            view.hideLoading();
            view.showError(errorMessageMapper.getNetworkErrorMessage(throwable));
        }

        public void onTokenReceived(String token) {
            view.showMessage(token);
        }

        @Override
        public void handleComplete() {
            // Loading is hidden before navigating, so the spinner does not stay up if the
            // dashboard opens over this screen.
            view.hideLoading();
            view.openDashboard();
        }
    }
}
