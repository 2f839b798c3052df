package com.evnevik.mvp.signup.setpassword.view;

/**
 * Outcome callbacks for the set-password flow. Errors arrive either as a description or as a
 * Throwable.
 */
public interface SetPasswordCallbacks {

    void onError(String description);

    void onError(Throwable t);

    void onSuccess();

    void onCancel();

    void onRetry();

    void onComplete();

    void onDismiss();
}
