package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance closes any dialog it is attached to.
 */
final class DismissButtonListener implements DialogInterface.OnClickListener {
    public static final DismissButtonListener instance = new DismissButtonListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
