package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Dismisses the confirm dialog, then runs the action; the cancel button never reaches it.
 */
final class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final a_2 action;

    ConfirmPositiveListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
