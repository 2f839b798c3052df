package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.functions.Function;

/**
 * Stateless and shared through INSTANCE. The only field it sets is contact.
 */
final class ContactFlagClearer<T, R> implements Function<Profile, Profile> {

    public static final ContactFlagClearer<Object, Object> INSTANCE = new ContactFlagClearer<>();

    @Override
    public Profile apply(Profile localProfile) {
        return clearContactFlag(localProfile);
    }

    /**
     * Returns a copy of the given profile with the flag set to false.
     */
    public final Profile clearContactFlag(Profile localProfile) {
        return localProfile.toBuilder()
                .setContact(false)
                .build();
    }
}
