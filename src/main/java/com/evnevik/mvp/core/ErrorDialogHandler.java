/*
 * Turns errors into an alert dialog shown through the host. The message comes from the error
 * mapper, and the buttons depend on whether a listener was supplied. Both entry points report the
 * error as handled.
 */
package com.evnevik.mvp.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.j.mvp.ActivityHost;
import com.j.mvp.ErrorView.ErrorHandledListener;
import com.j.mvp.dialog.DialogWrapper;
import com.j.mvp.error.ErrorHandler;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.tungsten.app.R;
import com.evnevik.util.android.AndroidResourceProvider;

public class ErrorDialogHandler implements ErrorHandler {
    private final ActivityHost view;
    private final ErrorMessageMapper errorMapper;

    public ErrorDialogHandler(ActivityHost view) {
        this.view = view;
        // The mapper is built from the host's context, so that context must be available at
        // construction.
        this.errorMapper = new com.evnevik.data.providers.ErrorMessageMapper(new AndroidResourceProvider(view.getContext()));
    }

    @Override public boolean handleError(Throwable throwable) {
        showErrorDialog(throwable, null);
        // Always true, meaning the error is treated as handled whatever its type.
        return true;
    }

    @Override
    public boolean handleErrorWithListener(
            final Throwable throwable,
            final ErrorHandledListener errorHandledListener) {
        showErrorDialog(throwable, errorHandledListener);
        return true;
    }

    private void showErrorDialog(final Throwable throwable,
            final ErrorHandledListener errorHandledListener) {
        // Without a listener, the dialog has one OK button that only dismisses.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(view.getContext()).setTitle(
                        R.string.dialog_error_title)
                        .setMessage(errorMapper.getPairingErrorMessage(throwable))
                        .setNegativeButton(R.string.generic__ok,
                                (dialog, which) -> dismissDialog2(dialog, which));

        if (errorHandledListener != null) {
            // With a listener, Retry dismisses and then calls onErrorHandled with the original
            // throwable, and the second setNegativeButton call replaces OK with Cancel, which only
            // dismisses.
            builder = builder.setPositiveButton(R.string.dialog_button_retry,
                            (dialog, which) -> handleRetry(errorHandledListener, throwable, dialog, which))
                    .setNegativeButton(android.R.string.cancel, (dialog, id) -> dismissDialog(dialog, id));
        }

        // The dialog is wrapped and handed to the host to display.
        DialogWrapper dialogWrapper = new DialogWrapper(builder.create());
        view.showDialog(dialogWrapper);
    }

    private static void dismissDialog2(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }

    private static void handleRetry(final ErrorHandledListener errorHandledListener,
            final Throwable throwable,
            final DialogInterface dialog,
            final int id) {
        // Dismissal comes first, so the listener runs with the dialog already closed.
        dialog.dismiss();
        errorHandledListener.onErrorHandled(throwable);
    }

    private static void dismissDialog(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
