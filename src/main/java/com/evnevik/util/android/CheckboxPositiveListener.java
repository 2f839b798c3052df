/*
 * Positive-button listener for the checkbox confirm dialog: it dismisses, runs the action, then
 * records under dialogKey whether to show the dialog again.
 */
package com.evnevik.util.android;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import rx.functions.Action0;

final class CheckboxPositiveListener implements DialogInterface.OnClickListener {
    final Action0 action;
    final SharedPreferences preferences;
    final String dialogKey;
    final CheckBox checkBox;

    CheckboxPositiveListener(Action0 action, SharedPreferences preferences, String dialogKey, CheckBox checkBox) {
        this.action = action;
        this.preferences = preferences;
        this.dialogKey = dialogKey;
        this.checkBox = checkBox;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.call();
        // Stores the inverse of the box, so checked writes false and later calls skip the dialog.
        // If the action throws, nothing is written.
        this.preferences.edit().putBoolean(this.dialogKey, !this.checkBox.isChecked()).apply();
    }
}
