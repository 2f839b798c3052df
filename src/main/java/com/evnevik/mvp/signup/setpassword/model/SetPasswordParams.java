package com.evnevik.mvp.signup.setpassword.model;

/**
 * The values entered on the anonymous create-profile screen, handed to the set-password screen in
 * its intent.
 */
public final class SetPasswordParams implements SignupParams {

    private final String name;
    private final String profileHandle;
    private final String email;

    public SetPasswordParams(String name, String profileHandle, String email) {
        this.name = name;
        this.profileHandle = profileHandle;
        this.email = email;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getProfileHandle() {
        return profileHandle;
    }

    @Override
    public String getEmail() {
        return email;
    }
}
