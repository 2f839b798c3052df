package com.evnevik.mvp.signup.setpassword.view;

/**
 * Outcome callbacks for the set-password flow. Messages arrive as text, errors as a Throwable.
 */
public interface SetPasswordCallbacks {

    void showMessage(String message);

    void showError(Throwable t);

    void goBack();

    void showProgress();

    void hideProgress();

    void openDashboard();

    void openPairSecurityKey();
}
