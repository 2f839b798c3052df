/*
 * Observable state for the password login form: a busy flag, an inline error text and a helper
 * text, each setter storing its value and then notifying data-binding observers with that
 * property's id.
 */
package com.evnevik.mvp.login.password.viewmodel;

import androidx.databinding.BaseObservable;

public final class LoginPasswordViewModel extends BaseObservable {

    private boolean busy;
    private String errorText;
    private String helperText;

    public final boolean getBusy() {
        return busy;
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        // notify data binding observers of the changed property
        this.notifyPropertyChanged(38);
    }

    public final String getErrorText() {
        return this.errorText;
    }

    public final void setErrorText(String errorText) {
        this.errorText = errorText;
        this.notifyPropertyChanged(109);
    }

    public final String getHelperText() {
        return this.helperText;
    }

    public final void setHelperText(String helperText) {
        this.helperText = helperText;
        this.notifyPropertyChanged(79);
    }

    public LoginPasswordViewModel() {
        // Both texts start empty rather than null, so bindings read an empty string before any
        // setter runs; busy starts false.
        this.errorText = "";
        this.helperText = "";
    }
}
