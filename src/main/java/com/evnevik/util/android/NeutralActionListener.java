/*
 * Dismisses the dialog, then runs its action; it is the neutral button of showNeutralActionDialog,
 * which cannot be closed any other way.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class NeutralActionListener implements DialogInterface.OnClickListener {
    final Action0 action;

    NeutralActionListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
