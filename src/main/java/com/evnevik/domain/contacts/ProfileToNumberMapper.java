/*
 * Maps each profile to its getPhoneNumber value through one shared stateless INSTANCE.
 * PhoneBookContactsUseCase applies it only after VisibleProfileFilter has passed the profile.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.functions.Function;

final class ProfileToNumberMapper<T, R> implements Function<Profile, String> {

    public static final ProfileToNumberMapper INSTANCE = new ProfileToNumberMapper();

    @Override
    public String apply(Profile profile) {
        return getPhoneNumber(profile);
    }

    public final String getPhoneNumber(Profile profile) {
        String phoneNumber = profile.getPhoneNumber();
        return phoneNumber;
    }
}
