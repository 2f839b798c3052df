package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Closes the dialog, then runs the action; the button id is ignored.
 */
final class PositiveCallbackListener implements DialogInterface.OnClickListener {
    final a_2 action;

    PositiveCallbackListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
