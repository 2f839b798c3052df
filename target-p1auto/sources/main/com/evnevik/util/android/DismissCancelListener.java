package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Cancel button of showErrorThenDismiss; it also triggers the dismiss action.
 */
final class DismissCancelListener implements DialogInterface.OnClickListener {
    public static final DismissCancelListener instance = new DismissCancelListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
