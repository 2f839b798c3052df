package com.evnevik.util.android;

import android.content.DialogInterface;

import g.b.a_2;

/**
 * Dismisses the three-button dialog, then runs the positive action; one instance per dialog.
 */
final class ThreeButtonPositiveListener implements DialogInterface.OnClickListener {
    final a_2 action;

    ThreeButtonPositiveListener(a_2 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
