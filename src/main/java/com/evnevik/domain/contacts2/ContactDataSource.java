package com.evnevik.domain.contacts2;

import com.evnevik.domain.contactrequest.ContactRequest;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Contact requests kept on the device and synced with the server. A lookup by handle may find none, hence Maybe.
 */
public interface ContactDataSource {

    Completable deleteContactRequest(ContactRequest contact);

    Single<List<ContactRequest>> getContactRequests();

    Maybe<ContactRequest> findContactRequest(String profileHandle);

    Completable syncContactRequests();
}
