package com.j.mvp;

import com.j.core.config.CoreConfig;
import com.j.mvp.error.DefaultErrorHandler;
import com.j.mvp.error.ErrorHandler;

/**
 * Base view that sends errors to an ErrorHandler, either one given directly or a
 * DefaultErrorHandler built from the host, config and theme. Both show methods pass straight
 * through to that handler and ignore its boolean result.
 */
public abstract class BaseView implements ErrorView {

    private final ErrorHandler errorHandler;

    protected BaseView(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    protected BaseView(ActivityHost activityHost, CoreConfig config, int theme) {
        this.errorHandler = new DefaultErrorHandler(activityHost, config, theme);
    }

    @Override
    public void showError(Throwable e) {
        errorHandler.handleError(e);
    }

    @Override
    public void showErrorWithListener(Throwable e, ErrorHandledListener listener) {
        errorHandler.handleErrorWithListener(e, listener);
    }
}
