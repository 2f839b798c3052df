/*
 * Presenter for the code-entry step of phone sign-up. When a code is submitted it builds an
 * AccountCreateParam from the entered values and the screen arguments, runs the second use case
 * with it, and turns the outcome into view calls. The one-time-password request use case and the
 * error mapper go to BaseScreenPresenter, while the second use case is held only in this class.
 */
package com.evnevik.mvp.signup.verifyphonenumber.presenter;

import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

public class VerifyPhoneNumberPresenter extends BaseScreenPresenter<VerifyPhoneNumberModel> {

    private final UploadAttachmentUseCase activateOneTimePasswordUseCase;

    public VerifyPhoneNumberPresenter(VerifyCodeView view, VerifyPhoneNumberModel args,
                                      RequestOneTimePasswordUseCase requestOneTimePasswordUseCase,
                                      UploadAttachmentUseCase activateOneTimePasswordUseCase,
                                      ErrorMessageMapper errorMessageMapper) {
        super(view, args, requestOneTimePasswordUseCase, errorMessageMapper);
        this.activateOneTimePasswordUseCase = activateOneTimePasswordUseCase;
    }

    /**
     * The base class never receives the second use case, so it has to be disposed here, after the
     * base cleanup has run.
     */
    @Override
    public void stop() {
        super.stop();
        activateOneTimePasswordUseCase.dispose();
    }

    @Override
    protected void onCodeSubmitted(String phoneNumber, String code) {
        // If building the parameter throws NullValueException, it is logged and the loading state
        // is cleared: no request is sent.
        try {
            AccountCreateParam accountCreateParam = new AccountCreateParam.AccountCreateParamBuilder()
                    .setUsername(phoneNumber)
                    .setEmail(code)
                    .setPassword(args.getDescription())
                    .setDeviceId(args.getPhoneNumber())
                    .build();
            activateOneTimePasswordUseCase.execute(accountCreateParam, new ActivateSubscriber());
        } catch (NullValueException e) {
            Timber.e(e, "ActivateOneTimePasswordParam error");
            view.hideLoading();
        }
    }



    /**
     * Maps the submission result onto the view: a value is shown as a message, an error clears the
     * input and shows the mapped network message, and completion opens the dashboard. Loading is
     * hidden on error or completion, not when a value arrives.
     */
    private final class ActivateSubscriber extends CallbackSubscriber<String> {
        @Override
        public void onNext(String token) {
            view.showMessage(token);
        }

        @Override
        public void handleError(Throwable exception) {
            view.clearInput();
            view.hideLoading();
            view.showError(errorMessageMapper.getNetworkErrorMessage(exception));
        }

        @Override
        public void handleComplete() {
            view.hideLoading();
            view.openDashboard();
        }
    }
}
