package com.evnevik.domain.contacts2;

import com.evnevik.domain.contactrequest.ContactRequest;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Remote contacts held as ContactRequest objects. A lookup by user ID may find none, hence Maybe.
 */
public interface ContactDataSource {

    Completable saveRemoteContact(ContactRequest contact);

    Single<List<ContactRequest>> getRemoteContacts();

    Maybe<ContactRequest> getRemoteContact(String userId);

    Completable clearRemoteContacts();
}
