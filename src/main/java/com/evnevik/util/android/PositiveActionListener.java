/*
 * Dismisses the dialog, then runs its action; it is the positive button of
 * showNeutralActionDialog.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class PositiveActionListener implements DialogInterface.OnClickListener {
    final Action0 action;

    PositiveActionListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
