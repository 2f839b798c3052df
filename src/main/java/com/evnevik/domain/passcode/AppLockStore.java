package com.evnevik.domain.passcode;

/**
 * App lock state: enabled flag, stored password and its type.
 */
public interface AppLockStore {
    boolean isEnabled();

    void setEnabled(boolean isEnabled);

    boolean hasPassword();

    /**
     * Verify specified password.
     *
     * @param password            user's password
     * @param permitUnlockIfValid unlock app if password is successfully verified
     * @return true if password is verified successfully, otherwise false
     */
    boolean verifyPassword(String password, boolean permitUnlockIfValid);


    /**
     * Lock application.
     */
    void lock();

    /**
     * PreloadAppLockUseCase calls this inside an observable subscribed on the io scheduler.
     */
    void preload();

    PasswordType getPasswordType();

    void setPassword(String password, PasswordType passwordType);
}
