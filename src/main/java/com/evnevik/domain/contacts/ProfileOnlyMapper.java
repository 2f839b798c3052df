/*
 * Builds the success result of fetchContactOrProfile: the profile found by id or by name goes on
 * the profile side and the request side is Optional.empty(). It runs before onErrorReturn, so
 * anything it throws is also turned into a both-empty result by EmptyOptionalsMapper.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import com.annimon.stream.Optional;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import kotlin.jvm.internal.Intrinsics;

final class ProfileOnlyMapper<T, R> implements Function<T, R> {
    public static final ProfileOnlyMapper INSTANCE = new ProfileOnlyMapper();

    @Override
    public Object apply(Object o) {
        return withProfileOnly((Profile) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withProfileOnly(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Optional<ContactRequest> emptyContactRequest = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyContactRequest, "Optional.empty()");
        // Optional.of needs a non-null profile, which the check above guarantees.
        Optional profileOptional = Optional.of(profile);
        Intrinsics.checkExpressionValueIsNotNull(profileOptional, "Optional.of(profile)");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(emptyContactRequest, profileOptional);
    }

    ProfileOnlyMapper() {
    }
}
