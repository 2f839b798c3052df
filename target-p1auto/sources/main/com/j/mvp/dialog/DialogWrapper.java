package com.j.mvp.dialog;

import android.app.Dialog;

/**
 * Holder for a Dialog that is already built, giving it the shared cancel and dismiss handling.
 */
public class DialogWrapper extends DialogHolder {

    public DialogWrapper(Dialog dialog) {
        this.dialog = dialog;
    }

}
