package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Same dismiss-then-run order as the positive listener; the button id is ignored.
 */
final class NeutralActionListener implements DialogInterface.OnClickListener {
    final a_2 action;

    NeutralActionListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
