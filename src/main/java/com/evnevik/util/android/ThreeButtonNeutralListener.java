/*
 * Dismisses the dialog, then runs onNeutralAction; it is the neutral button of the non-cancelable
 * three-choice dialog.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class ThreeButtonNeutralListener implements DialogInterface.OnClickListener {
    final Action0 action;

    ThreeButtonNeutralListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
