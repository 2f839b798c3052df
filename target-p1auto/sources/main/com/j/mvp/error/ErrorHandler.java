package com.j.mvp.error;

import com.j.mvp.ErrorView.ErrorHandledListener;

public interface ErrorHandler {

    /**
     * Returns whether the throwable was handled.
     */
    boolean handleError(Throwable throwable);

    boolean handleErrorWithListener(Throwable throwable, ErrorHandledListener listener);
}
