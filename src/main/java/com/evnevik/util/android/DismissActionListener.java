/*
 * Dismiss listener that runs its action whenever the dialog closes, by any means; used by
 * showErrorThenDismiss.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class DismissActionListener implements DialogInterface.OnDismissListener {
    final Action0 action;

    DismissActionListener(Action0 action) {
        this.action = action;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.call();
    }
}
