package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * OK handler; the dismissal it causes triggers the action from showTitledMessageWithDismiss.
 */
final class DismissTitledListener implements DialogInterface.OnClickListener {
    public static final DismissTitledListener instance = new DismissTitledListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
