/*
 * Holds the add-contact-by-username form state for data binding: the typed username, an error
 * message, the clear-button visibility, and two observable flags for submit and share in progress.
 * Setters for the plain fields fire property change notifications so bound views refresh, while
 * the two flags notify through their own ObservableBoolean. isSubmittable combines these values
 * into the enabled state of the submit action.
 */
package com.evnevik.mvp.contacts.add.username.view.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.evnevik.util.StringsKt;

import java.io.Serializable;

/**
 * Observable view model of the add contact by username view.
 */
public class AddContactViewModel extends BaseObservable implements Serializable {

    private ObservableBoolean submitting;

    /**
     * Starts null, and getUsername maps null to an empty string.
     */
    private String username;

    private ObservableBoolean sharing;

    private String errorMessage;

    private boolean clearVisible;

    //region Constructor
    public AddContactViewModel() {
        submitting = new ObservableBoolean();
        sharing = new ObservableBoolean();
        errorMessage = "";
        clearVisible = true;
    }
//endregion
//region Public


    public ObservableBoolean getSubmitting() {
        return submitting;
    }

    public void setSubmitting(boolean inProgress) {
        submitting.set(inProgress);
    }

    public boolean isSubmittable() {
        // Example: with a username that passes the blank check, setting sharing to true makes this
        // false even while submitting stays false.
        return !StringsKt.isNullOrBlank(username) && !submitting.get() && !sharing.get();
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String value) {
        username = value;

        // Editing the username clears the sharing flag and shows the clear button again.
        sharing.set(false);
        setClearVisible(true);

        notifyPropertyChanged(105);
    }

    public ObservableBoolean getSharing() {
        return sharing;
    }

    public void setSharing(boolean inProgress) {
        sharing.set(inProgress);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;

        notifyPropertyChanged(152);
    }

    public boolean isClearVisible() {
        return clearVisible;
    }

    public void setClearVisible(boolean visibility) {
        clearVisible = visibility;

        notifyPropertyChanged(115);
    }
}
