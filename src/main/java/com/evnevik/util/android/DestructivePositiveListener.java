package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * The destructive action runs only after dismiss has been called on the dialog.
 */
final class DestructivePositiveListener implements DialogInterface.OnClickListener {
    final a_2 action;

    DestructivePositiveListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
