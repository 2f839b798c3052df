/*
 * Narrows PhoneLoginParams to the phone-number screen and adds no members of its own.
 */
package com.evnevik.mvp.login.setphonenumber.model;

import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;

public interface PhoneNumberModel extends PhoneLoginParams {
}
