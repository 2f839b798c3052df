/*
 * Dismiss listener that runs its action on every close of the titled dialog, whether by OK, back
 * or an outside touch.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class DismissTitledActionListener implements DialogInterface.OnDismissListener {
    final Action0 action;

    DismissTitledActionListener(Action0 action) {
        this.action = action;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.call();
    }
}
