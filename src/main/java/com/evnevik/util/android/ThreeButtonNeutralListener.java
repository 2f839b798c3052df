package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Dismisses first, then runs the neutral action; the button id is unused.
 */
final class ThreeButtonNeutralListener implements DialogInterface.OnClickListener {
    final a_2 action;

    ThreeButtonNeutralListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
