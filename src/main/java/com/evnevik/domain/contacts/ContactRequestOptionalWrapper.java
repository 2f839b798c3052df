/*
 * Runs only when findContactRequest actually emits a request; if that Maybe completes empty this
 * mapper is skipped and defaultIfEmpty supplies Optional.empty() instead, so both outcomes reach
 * ContactRequestOnlyMapper as the same Optional type.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import com.annimon.stream.Optional;
import com.evnevik.domain.contactrequest.ContactRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless shared instance. Wraps a found ContactRequest through Optional.of(contactRequest) before
 * ContactRequestOnlyMapper adds the empty profile side.
 */
final class ContactRequestOptionalWrapper<T, R> implements Function<T, R> {
    public static final ContactRequestOptionalWrapper INSTANCE = new ContactRequestOptionalWrapper();

    @Override
    public Object apply(Object o) {
        return wrapInOptional((ContactRequest) o);
    }

    public final Optional<ContactRequest> wrapInOptional(ContactRequest contactRequest) {
        Intrinsics.checkParameterIsNotNull(contactRequest, "contactRequest");
        // Optional.of rejects null, matching the parameter check above.
        return Optional.of(contactRequest);
    }

    ContactRequestOptionalWrapper() {
    }
}
