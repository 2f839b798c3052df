/*
 * Turns any error reaching the last step of fetchContactOrProfile into a ContactRequestOrProfile
 * with both sides empty, so that lookup path emits a value instead of failing. The Throwable is
 * only null-checked and otherwise ignored, so callers cannot tell which step failed or why.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import com.annimon.stream.Optional;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import kotlin.jvm.internal.Intrinsics;

final class EmptyOptionalsMapper<T, R> implements Function {
    public static final EmptyOptionalsMapper INSTANCE = new EmptyOptionalsMapper();

    @Override
    public Object apply(Object o) {
        return withEmptyOptionals((Throwable) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withEmptyOptionals(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Both sides empty is the same shape the created-request path gives when no request is
        // found.
        Optional<ContactRequest> emptyContactRequest = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyContactRequest, "Optional.empty()");
        Optional<Profile> emptyProfile = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(emptyProfile, "Optional.empty()");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(emptyContactRequest, emptyProfile);
    }

    EmptyOptionalsMapper() {
    }
}
