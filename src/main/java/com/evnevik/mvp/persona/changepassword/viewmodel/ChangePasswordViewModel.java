/*
 * Holds the change-password screen's state as an observable object for data binding: three
 * password strings, an error message, a button-enabled flag and two shown flags. Each setter
 * stores its value and then calls notifyPropertyChanged with its own fixed field id, so bound
 * views that observe that id refresh.
 */
package com.evnevik.mvp.persona.changepassword.viewmodel;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must also be serializable or writing the object
 * fails.
 */
public final class ChangePasswordViewModel extends BaseObservable implements Serializable {
    private String errorMessage;
    private boolean buttonEnabled;
    private boolean errorShown;
    /**
     * Separate from errorShown, with its own getter, setter and field id; setLoading writes this
     * field.
     */
    private boolean isErrorShown;
    private String oldPassword;
    private String newPassword;
    private String newPasswordReentered;

    public final String errorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(String value) {
        this.errorMessage = value;
        this.notifyPropertyChanged(152);
    }

    public final boolean buttonEnabled() {
        return this.buttonEnabled;
    }

    public final void setButtonEnabled(boolean value) {
        this.buttonEnabled = value;
        this.notifyPropertyChanged(76);
    }

    public final boolean errorShown() {
        return this.errorShown;
    }

    public final void setErrorShown(boolean value) {
        this.errorShown = value;
        this.notifyPropertyChanged(153);
    }

    public final boolean isErrorShown() {
        return this.isErrorShown;
    }

    public final void setIsErrorShown(boolean value) {
        this.isErrorShown = value;
        this.notifyPropertyChanged(141);
    }

    /** Shows or hides the progress while the change request runs (the same property). */
    public final void setLoading(boolean value) {
        setIsErrorShown(value);
    }

    public final String getOldPassword() {
        return this.oldPassword;
    }

    public final void setOldPassword(String value) {
        this.oldPassword = value;
        this.notifyPropertyChanged(73);
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final void setNewPassword(String value) {
        this.newPassword = value;
        this.notifyPropertyChanged(131);
    }

    public final String getNewPasswordReentered() {
        return this.newPasswordReentered;
    }

    public final void setNewPasswordReentered(String value) {
        this.newPasswordReentered = value;
        this.notifyPropertyChanged(84);
    }

    /**
     * Strings start empty rather than null, so their getters return null only after a setter is
     * passed null.
     */
    public ChangePasswordViewModel() {
        this.errorMessage = "";
        this.oldPassword = "";
        this.newPassword = "";
        this.newPasswordReentered = "";
    }
}
