package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Negative button of the destructive dialog; it closes the dialog without running any action.
 */
final class DismissDestructiveListener implements DialogInterface.OnClickListener {
    public static final DismissDestructiveListener instance = new DismissDestructiveListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
