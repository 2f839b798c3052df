package com.evnevik.mvp.persona.changepassword.view;

/** Default listener that only logs the events it receives. */
public final class NoOpChangePasswordListener implements ChangePasswordView.ChangePasswordListener {
    /**
     * Holds no state, so one shared instance serves every view until setListener replaces it. The
     * private constructor keeps it the only one.
     */
    public static final NoOpChangePasswordListener INSTANCE = new NoOpChangePasswordListener();

    @Override
    public void onOldTextChanged() {
        h.a.a_2.b("onOldTextChanged()");
    }

    @Override
    public void onPasswordTextChanged() {
        h.a.a_2.b("onPasswordTextChanged()");
    }

    @Override
    public void onPasswordConfirmationTextChanged() {
        h.a.a_2.b("onPasswordConfirmationTextChanged()");
    }

    @Override
    public void onPasswordConfirmationFocus() {
        h.a.a_2.b("onPasswordConfirmationFocus()");
    }

    @Override
    public void onChangePasswordButtonClick() {
        h.a.a_2.b("onChangePasswordButtonClick()");
    }

    private NoOpChangePasswordListener() {
    }
}
