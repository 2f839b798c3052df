package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Fires on any dismissal, so the action runs once for each dialog closed.
 */
final class DismissActionListener implements DialogInterface.OnDismissListener {
    final a_2 action;

    DismissActionListener(a_2 action) {
        this.action = action;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.call();
    }
}
