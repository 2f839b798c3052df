package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Shared stateless OK handler for showTitledMessage; it only closes the dialog.
 */
final class DismissMessageListener implements DialogInterface.OnClickListener {
    public static final DismissMessageListener instance = new DismissMessageListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
