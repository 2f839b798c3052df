package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import com.annimon.stream.Optional;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless shared instance used only on the created-request path. The profile side is always the
 * emptyProfile value from Optional.empty(), never a loaded profile.
 */
final class ContactRequestOnlyMapper<T, R> implements Function<T, R> {
    public static final ContactRequestOnlyMapper INSTANCE = new ContactRequestOnlyMapper();

    @Override
    public Object apply(Object o) {
        return withEmptyProfile((Optional) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withEmptyProfile(Optional<ContactRequest> optionalContactRequest) {
        Intrinsics.checkParameterIsNotNull(optionalContactRequest, "optionalContactRequest");
        Optional<Profile> emptyProfile = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyProfile, "Optional.empty()");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(optionalContactRequest, emptyProfile);
    }

    ContactRequestOnlyMapper() {
    }
}
