/*
 * Supplies one shared listener that writes each callback's name to the debug log through Timber
 * and does nothing else. The view can therefore forward events safely before a real listener is
 * attached.
 */
package com.evnevik.mvp.persona.changepassword.view;

/** Default listener that only logs the events it receives. */
public final class NoOpChangePasswordListener implements ChangePasswordView.ChangePasswordListener {
    public static final NoOpChangePasswordListener INSTANCE = new NoOpChangePasswordListener();

    @Override
    public void onOldTextChanged() {
        timber.log.Timber.d("onOldTextChanged()");
    }

    @Override
    public void onPasswordTextChanged() {
        timber.log.Timber.d("onPasswordTextChanged()");
    }

    @Override
    public void onPasswordConfirmationTextChanged() {
        timber.log.Timber.d("onPasswordConfirmationTextChanged()");
    }

    @Override
    public void onPasswordConfirmationFocus() {
        timber.log.Timber.d("onPasswordConfirmationFocus()");
    }

    @Override
    public void onChangePasswordButtonClick() {
        timber.log.Timber.d("onChangePasswordButtonClick()");
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private NoOpChangePasswordListener() {
    }
}
