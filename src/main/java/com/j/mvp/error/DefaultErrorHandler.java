/*
 * Turns a throwable into an error dialog on the activity host. handleErrorWithListener logs the
 * throwable, then dispatches by type. An ApiException goes to a core dialog, which is the simple
 * form for a ValidationException. An HttpException2 goes to an HTTP dialog. Anything else takes
 * the unknown path, which throws in debug, logs in log-only mode, or shows a generic dialog.
 * Dialog button clicks call back the listener with the original throwable, while the generic
 * dialog has no callback. Debug mode also puts the exception class and message in the dialog text.
 */
package com.j.mvp.error;

import android.view.View;

import com.j.core.config.CoreConfig;
import com.j.core.exception.ApiException;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.error.ValidationException;
import com.j.mvp.ActivityHost;
import com.j.mvp.AppResources;
import com.j.mvp.ErrorView.ErrorHandledListener;
import com.j.mvp.dialog.DialogHolder;
import timber.log.Timber;

public class DefaultErrorHandler implements ErrorHandler {

    private final ActivityHost activityHost;
    private final CoreConfig config;
    /**
     * Dialog style id passed to every dialog built here.
     */
    private int theme;

    public DefaultErrorHandler(ActivityHost activityHost, CoreConfig config, int theme) {
        this.activityHost = activityHost;
        this.config = config;
        this.theme = theme;
    }

    @Override
    public boolean handleError(Throwable throwable) {
        // A no-op listener lets the plain path reuse the dispatch that takes a listener.
        return handleErrorWithListener(throwable, DefaultErrorHandler::ignoreError);
    }

    @Override
    public boolean handleErrorWithListener(Throwable throwable, ErrorHandledListener listener) {
        // Every throwable is passed to Timber.i before dispatch.
        Timber.i(throwable);
        // ApiException is tested first, so a throwable that matched both types would be handled as
        // an ApiException.
        if (throwable instanceof ApiException) {
            handleCoreError((ApiException) throwable, listener);
        } else if (throwable instanceof HttpException2) {
            handleHttpError((HttpException2) throwable, listener);
        } else {
            handleUnknownError(throwable);
        }
        // Returns true whenever it returns, including on the unknown path when that path shows a
        // dialog or only logs. In debug, that path throws instead of returning.
        return true;
    }

    protected void handleUnknownError(Throwable exception) {
        // Debug takes priority over log-only: when both are set, the exception is thrown.
        if (config.isDebug()) {
            throw new HandlerException("DefaultErrorHandlerDelegate got unhandled exception, " +
                    "this may be implementation issue.", exception);
        } else if (config.isLogOnly()) {
            Timber.wtf(exception, "DefaultErrorHandlerDelegate got unhandled exception, " +
                    "this may be implementation issue.");
        } else {
            showGenericError(exception);
        }
    }

    protected void handleCoreError(ApiException e, ErrorHandledListener listener) {
        // A ValidationException gets the default title and message with no details, even in debug.
        // Other ApiExceptions show their class and message in debug.
        if (e instanceof ValidationException) {
            showCoreErrorSimple(e, listener);
        } else {
            showCoreErrorDialog(e, listener);
        }
    }

    protected void handleHttpError(HttpException2 e, ErrorHandledListener listener) {
        showHttpErrorDialog(e, listener);
    }

    private void showHttpErrorDialog(HttpException2 e, ErrorHandledListener listener) {
        DialogHolder dialog;
        if (config.isDebug()) {
            // Example: code 404 with message "Not Found" produces "HttpException2:", a blank line,
            // then "Code 404, Not Found".
            dialog = ErrorDialogFactory.createErrorDialogWithClickAndMessage(
                    activityHost,
                    theme,
                    e.getClass().getSimpleName() + ":\n" + "\nCode " + e.getCode() + ", " + e.getMessage(),
                    view -> notifyHttpErrorRetried(listener, e, view));
        } else {
            // In release, the exception message is inserted into a format string resource, which
            // must accept one string argument for String.format.
            final CharSequence errorMessage = String.format(
                    activityHost.getContext().getString(AppResources.Strings.error_dialog_error_response_format),
                    e.getMessage());
            dialog = ErrorDialogFactory.createErrorDialogWithClickAndMessage(
                    activityHost,
                    theme,
                    errorMessage,
                    view -> notifyHttpErrorDismissed(listener, e, view));
        }
        activityHost.showDialog(dialog);
    }

    private void showCoreErrorDialog(ApiException e, ErrorHandledListener listener) {
        DialogHolder dialog;
        if (config.isDebug()) {
            dialog = ErrorDialogFactory.createErrorDialogWithClickAndMessage(
                    activityHost,
                    theme,
                    e.getClass().getSimpleName() + ": " + e.getMessage(),
                    view -> notifyCoreErrorRetried(listener, e, view));
        } else {
            // In release, core errors hide the exception text and show the default message.
            dialog = ErrorDialogFactory.createErrorDialogWithClick(
                    activityHost,
                    theme, view -> notifyCoreErrorDismissed(listener, e, view));
        }
        activityHost.showDialog(dialog);
    }

    private void showCoreErrorSimple(ApiException e, ErrorHandledListener listener) {
        activityHost.showDialog(
                ErrorDialogFactory.createErrorDialogWithClick(
                        activityHost, theme, view -> notifyCoreErrorHandled(listener, e, view)));
    }

    private void showGenericError(Throwable e) {
        DialogHolder dialog;
        if (config.isDebug()) {
            // No click listener is attached here, so the generic dialog never calls back an
            // ErrorHandledListener.
            dialog = ErrorDialogFactory.createErrorDialog(
                    activityHost, theme,
                    e.getClass().getSimpleName() + ": " + e.getMessage());
        } else {
            dialog = ErrorDialogFactory.createDefaultErrorDialog(activityHost, theme);
        }

        activityHost.showDialog(dialog);
    }

    /**
     * These helpers differ only in name. Each ignores the view and hands the original exception to
     * the listener, so the listener must be non-null when a button is clicked.
     */
    private static void notifyCoreErrorHandled(ErrorHandledListener listener, ApiException e, View view) {
        listener.onErrorHandled(e);
    }

    private static void notifyCoreErrorDismissed(ErrorHandledListener listener, ApiException e, View view) {
        listener.onErrorHandled(e);
    }

    private static void notifyCoreErrorRetried(ErrorHandledListener listener, ApiException e, View view) {
        listener.onErrorHandled(e);
    }

    private static void notifyHttpErrorRetried(ErrorHandledListener listener, HttpException2 e, View view) {
        listener.onErrorHandled(e);
    }

    private static void notifyHttpErrorDismissed(ErrorHandledListener listener, HttpException2 e, View view) {
        listener.onErrorHandled(e);
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Unchecked wrapper that keeps the original throwable as its cause.
     */
    public static class HandlerException extends RuntimeException {
        public HandlerException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
