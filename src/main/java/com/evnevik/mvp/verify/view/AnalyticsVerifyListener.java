/*
 * Stateless VerifyCodeView.Listener that only writes debug log lines through Timber and never logs
 * the entered code. The single shared instance is BaseVerifyCodeView's listener until another one
 * is set.
 */
package com.evnevik.mvp.verify.view;

import timber.log.Timber;

public final class AnalyticsVerifyListener implements VerifyCodeView.Listener {

    static final AnalyticsVerifyListener INSTANCE = new AnalyticsVerifyListener();

    private AnalyticsVerifyListener() {
    }

    @Override
    public void onCodeCompleted(String code) {
        Timber.d("onPasswordCompleted");
    }

    @Override
    public void onResendRequested() {
        Timber.d("onResendCode");
    }
}
