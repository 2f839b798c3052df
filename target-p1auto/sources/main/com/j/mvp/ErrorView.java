package com.j.mvp;

import android.view.View;

public interface ErrorView {

    void start();

    void showError(Throwable throwable);

    void showErrorWithListener(Throwable throwable, ErrorHandledListener listener);

    View getContentView();

    /**
     * DefaultErrorHandler calls this with the original throwable when its dialog button is
     * clicked.
     */
    interface ErrorHandledListener {

        void onErrorHandled(Throwable throwable);
    }
}
