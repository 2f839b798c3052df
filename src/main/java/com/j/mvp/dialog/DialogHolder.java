package com.j.mvp.dialog;

import android.app.Dialog;

/**
 * Wraps a platform Dialog that subclasses supply. cancel and dismiss both drop the reference,
 * after which isShowing reports false. show expects the dialog to be set.
 */
public abstract class DialogHolder {

    protected Dialog dialog;

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
