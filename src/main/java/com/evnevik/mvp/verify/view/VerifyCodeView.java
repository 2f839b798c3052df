/*
 * Contract for a code-entry view: a caller feeds it the code model, a listener, error and message
 * text, loading state and navigation requests, and the Listener hears of a completed code or a
 * resend request.
 */
package com.evnevik.mvp.verify.view;

import com.evnevik.mvp.ViewProvider;
import com.evnevik.mvp.verify.view.model.CodeInput;

public interface VerifyCodeView extends ViewProvider {

    interface Listener {

        void onCodeCompleted(String code);

        void onResendRequested();

    }

    void setCodeInput(CodeInput codeInput);

    void setListener(Listener listener);

    void showError(String message);

    void showMessage(String text);

    void showLoading();

    void hideLoading();

    void clearInput();

    void openDashboard();

}
