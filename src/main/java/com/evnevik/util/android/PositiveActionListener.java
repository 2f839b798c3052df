package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Dismisses first, then runs the action; exceptions from the action are not caught.
 */
final class PositiveActionListener implements DialogInterface.OnClickListener {
    final a_2 action;

    PositiveActionListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
