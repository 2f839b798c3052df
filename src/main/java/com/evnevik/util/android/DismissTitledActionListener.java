package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Runs the action on every close of the titled dialog, not only on OK.
 */
final class DismissTitledActionListener implements DialogInterface.OnDismissListener {
    final a_2 action;

    DismissTitledActionListener(a_2 action) {
        this.action = action;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.call();
    }
}
