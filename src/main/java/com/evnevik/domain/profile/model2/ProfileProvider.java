/*
 * Declares one method through which callers obtain a ProfileInfo.
 */
package com.evnevik.domain.profile.model2;

public interface ProfileProvider {
    ProfileInfo getProfileInfo();
}
