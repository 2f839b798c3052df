/*
 * Dismisses the dialog, then runs the stored action; AndroidDialogs attaches it to the recolored
 * positive button of the destructive dialog.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class DestructivePositiveListener implements DialogInterface.OnClickListener {
    final Action0 action;

    DestructivePositiveListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
