package com.evnevik.util.android;

import android.content.DialogInterface;

/**
 * Closes without touching the stored flag, so the dialog appears again next time.
 */
final class DismissCheckboxListener implements DialogInterface.OnClickListener {
    public static final DismissCheckboxListener instance = new DismissCheckboxListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
