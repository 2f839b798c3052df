/*
 * Serializable contract exposing one profile id, so it can ride in an Intent.
 */
package com.evnevik.mvp.profile.info.args;

import java.io.Serializable;

public interface ProfileInfoArgs extends Serializable {
    String getProfileId();
}
