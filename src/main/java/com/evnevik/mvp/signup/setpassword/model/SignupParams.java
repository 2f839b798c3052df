package com.evnevik.mvp.signup.setpassword.model;

import java.io.Serializable;

/**
 * The screen params
 */
public interface SignupParams extends Serializable {

    /**
     * Returns the entered name
     */
    public String getName();

    /**
     * Returns the entered profile handle
     */
    public String getProfileHandle();

    /**
     * Returns the entered email address
     */
    public String getEmail();
}
