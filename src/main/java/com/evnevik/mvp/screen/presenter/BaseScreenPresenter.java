/*
 * Shared presenter logic for a one-time-password screen. start() registers the presenter as the
 * view's listener and shows the phone number. A completed code goes to the subclass through
 * onCodeSubmitted. A resend request builds a RequestOneTimePasswordParam and runs the use case,
 * and its RequestCallback clears the loading state. stop() disposes the use case.
 */
package com.evnevik.mvp.screen.presenter;

import com.evnevik.domain.auth.otp.param.RequestOneTimePasswordParam;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.Presenter;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.verify.view.model.CodeInput;
import com.evnevik.util.TextJoiner;
import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.schedulers.CallbackSubscriber;

public abstract class BaseScreenPresenter<PA extends ScreenArgs> implements Presenter,
        VerifyCodeView.Listener {

    protected final VerifyCodeView view;
    protected final PA args;
    protected final RequestOneTimePasswordUseCase useCase;
    protected final ErrorMessageMapper errorMessageMapper;


    public BaseScreenPresenter( VerifyCodeView view, PA args, RequestOneTimePasswordUseCase useCase, ErrorMessageMapper errorMessageMapper) {
        this.view = view;
        this.args = args;
        this.useCase = useCase;
        this.errorMessageMapper = errorMessageMapper;

    }


    // Called with the full phone number (args title + subtitle) and the entered code
    protected abstract void onCodeSubmitted(String phoneNumber, String code);

    @Override
    public void start() {
        this.view.setListener(this);

        // The display text joins title and subtitle with TextJoiner.joinWords, but the submitted
        // and resent number uses plain concatenation: "+1" and "5550100" give "+15550100".
        this.view.setCodeInput(new CodeInput(TextJoiner.joinWords(args.getTitle(), args.getSubtitle())));
    }

    @Override
    public void stop() {
        this.useCase.dispose();
    }


    @Override
    public void onCodeCompleted(String code) {
        // Logs only that a code was entered, never the code itself.
        timber.log.Timber.d("One-time password entered");
        this.view.showLoading();
        this.onCodeSubmitted(this.args.getTitle() + this.args.getSubtitle(), code);
    }

    @Override
    public void onResendRequested() {

        // If the builder throws NullValueException, the error is logged and the loading state
        // shown above is cleared.
        try {
            this.view.showLoading();
            // The description argument serves as the device id.
            String phoneNumber = this.args.getTitle() + this.args.getSubtitle();
            RequestOneTimePasswordParam param = (new RequestOneTimePasswordParam.RequestOneTimePasswordParamBuilder()).setPhoneNumber(phoneNumber).setDeviceId(this.args.getDescription()).build();
            this.useCase.execute(param, new RequestCallback());
        } catch (NullValueException exception) {
            timber.log.Timber.e(exception, "RequestOneTimePasswordParam error");
            this.view.hideLoading();
        }


    }

    private final class RequestCallback extends CallbackSubscriber<Boolean> {

        @Override
        public void handleError(Throwable e) {
            // On failure only the loading state is hidden, and the entered code stays in the
            // input.
            BaseScreenPresenter.this.view.hideLoading();
        }

        @Override
        public void handleComplete() {
            // On success the input is also cleared so a new code can be typed.
            BaseScreenPresenter.this.view.hideLoading();
            BaseScreenPresenter.this.view.clearInput();
        }
    }


}
