/*
 * Click listener that dismisses the dialog and then runs its action; it is the positive button of
 * the cancelable confirm dialog.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final Action0 action;

    ConfirmPositiveListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
