package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * OK button of showErrorThenDismiss; closing the dialog still triggers the dismiss action.
 */
final class DismissErrorListener implements DialogInterface.OnClickListener {
    public static final DismissErrorListener instance = new DismissErrorListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
