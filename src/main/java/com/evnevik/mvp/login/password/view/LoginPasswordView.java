/*
 * Callbacks the password login presenter uses to bind its view model, show progress and errors,
 * and report success.
 */
package com.evnevik.mvp.login.password.view;

import com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel;

public interface LoginPasswordView {

    void setViewModel(LoginPasswordViewModel viewModel);

    void showErrorMessage(String errorMessage);

    void showError(Throwable error);

    void showProgress();

    void hideProgress();

    void onLoginSuccess();
}
