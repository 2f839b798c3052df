/*
 * Immutable, serializable screen state that carries the phone number and two verification strings
 * next to the title, subtitle and description kept by ScreenArgsImpl.
 */
package com.evnevik.mvp.signup.verifyphonenumber.model;

import com.evnevik.mvp.screen.args.ScreenArgsImpl;

import java.io.Serializable;

public final class VerifyPhoneNumberState extends ScreenArgsImpl implements VerifyPhoneNumberModel, Serializable {

    private final String verificationToken;
    private final String verificationId;
    private final String phoneNumber;

    /**
     * Title, subtitle and description go to the base class in that order, but description is the
     * fifth argument here, so callers must not pass arguments in the super order.
     */
    public VerifyPhoneNumberState(String title, String subtitle,
                                  String verificationToken, String verificationId,
                                  String description, String phoneNumber) {
        super(title, subtitle, description);
        this.verificationToken = verificationToken;
        this.verificationId = verificationId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
