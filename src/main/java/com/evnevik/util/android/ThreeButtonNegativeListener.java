/*
 * Dismisses the dialog, then runs onNegativeAction; it is the negative button of
 * showThreeChoiceDialog, recolored after show.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class ThreeButtonNegativeListener implements DialogInterface.OnClickListener {
    final Action0 action;

    ThreeButtonNegativeListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
