/*
 * Wraps a found ContactRequest in Optional.of as a shared raw-typed Rx map function, so a found
 * request and the no-result default share one Optional type downstream.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Optional;
import com.evnevik.domain.contactrequest.ContactRequest;

import io.reactivex.functions.Function;

final class OptionalContactRequestMapper<T, R> implements Function<T, R> {

    public static final OptionalContactRequestMapper INSTANCE = new OptionalContactRequestMapper();

    @Override
    public Object apply(Object o) {
        return apply((ContactRequest) o);
    }

    public final Optional<ContactRequest> apply(ContactRequest t){
        return Optional.of(t);
    }
}
