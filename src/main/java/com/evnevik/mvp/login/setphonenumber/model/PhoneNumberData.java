/*
 * Serializable carrier of one phone number string, whose getToken returns that same string
 * unchanged as the login params token.
 */
package com.evnevik.mvp.login.setphonenumber.model;

import java.io.Serializable;

public final class PhoneNumberData implements PhoneNumberModel, Serializable {

    String phoneNumber;

    public PhoneNumberData(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getToken() {
        return phoneNumber;
    }
}
