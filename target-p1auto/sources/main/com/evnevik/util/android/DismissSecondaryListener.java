package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Shared stateless instance that only closes the dialog and runs no caller action.
 */
final class DismissSecondaryListener implements DialogInterface.OnClickListener {
    public static final DismissSecondaryListener instance = new DismissSecondaryListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
