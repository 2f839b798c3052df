/*
 * Dismisses the dialog, then calls its action; it is the OK button of showMessageWithAction and
 * showMessageResourceWithAction.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;

import rx.functions.Action0;

final class PositiveCallbackListener implements DialogInterface.OnClickListener {
    final Action0 action;

    PositiveCallbackListener(Action0 action) {
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
    }
}
