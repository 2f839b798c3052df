/*
 * Predicate that passes a profile only when isPhoneNumberEmpty is false. The shared INSTANCE drops
 * profiles without a number before they are mapped.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.functions.Predicate;

final class VisibleProfileFilter<T> implements Predicate<Profile> {

    public static final VisibleProfileFilter INSTANCE = new VisibleProfileFilter();

    @Override
    public boolean test(Profile profile) {
        return isNotHidden(profile);
    }

    public final boolean isNotHidden(Profile profile) {
        return !profile.isPhoneNumberEmpty();
    }
}
