/*
 * Observable state for the login-choice layout: an addPersona flag fixed at construction, and a
 * loading flag whose setter notifies data binding so that bound views update.
 */
package com.evnevik.mvp.login.choose.viewmodel;

import androidx.databinding.BaseObservable;

public class ChooseLoginViewModel extends BaseObservable {


    public ChooseLoginViewModel(boolean addPersona) {
        this.addPersona = addPersona;
    }

    private final boolean addPersona;
    private boolean loading = false;

    public boolean getAddPersona() {
        return addPersona;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // data-binding id of this property
        notifyPropertyChanged(96);
    }
}
