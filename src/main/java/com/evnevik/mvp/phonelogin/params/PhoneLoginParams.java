/*
 * Serializable screen arguments; the token is sent as the device id and passed on to verification.
 */
package com.evnevik.mvp.phonelogin.params;

import java.io.Serializable;

public interface PhoneLoginParams extends Serializable{

    String getToken();
}
