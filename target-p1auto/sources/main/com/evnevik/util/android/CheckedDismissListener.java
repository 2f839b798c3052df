package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Stateless OK handler; one shared instance serves every showError dialog.
 */
final class CheckedDismissListener implements DialogInterface.OnClickListener {
    public static final CheckedDismissListener instance = new CheckedDismissListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
