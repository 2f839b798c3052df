/*
 * Translates profile metadata between the domain ProfileMetaData and its stored JSON form. It also
 * builds metadata from a logged-in user.
 */
package com.evnevik.data.profilemetadata;

import com.evnevik.data.user.entity.ProfileMetaDataJson;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.util.exceptions.NullValueException;

class ProfileMetaDataMapper {
    public static ProfileMetaDataJson toJson(final ProfileMetaData profile) {
        // getSecurityKeyAid() becomes the third JSON constructor argument. toProfile reads that
        // third value back through getTokenAid().
        return new ProfileMetaDataJson(profile.getProfileId(), profile.getAnonymousProfile(), profile.getSecurityKeyAid());
    }

    public static ProfileMetaData toProfile(final ProfileMetaDataJson json) throws NullValueException {
        return new ProfileMetaData(json.getProfileId(), json.isAnonymousProfile(), json.getTokenAid());
    }

    public static ProfileMetaData toProfileWithKey(final LoggedInUser loggedInUser, final byte[] fingerprint) throws NullValueException {
        // The anonymous flag is taken from isPhoneNumberEmpty(), and the given fingerprint becomes
        // the third, security-key argument.
        return new ProfileMetaData(loggedInUser.getProfile().getId(), loggedInUser.isPhoneNumberEmpty(), fingerprint);
    }
}
