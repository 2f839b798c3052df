/*
 * Interface for local contact request storage. ContactRequestLocalDataSource implements it with
 * greenDAO, and ContactRequestRepositoryImpl relies on it for reads, saves, deletes and lookups by
 * handle.
 */
package com.evnevik.data.contacts.request;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.evnevik.domain.contactrequest.ContactRequest;

import java.util.List;

/**
 * Abstraction of the persistence layer for ContactRequests.
 */

public interface ContactRequestLocalSource {

    Single<List<ContactRequest>> getAllContactRequests();

    Completable deleteContactRequest(ContactRequest data);

    Single<ContactRequest> saveContactRequest(ContactRequest contactRequest);

    /**
     * Returns an empty Maybe when no stored request has the given handle.
     */
    Maybe<ContactRequest> findByProfileHandle(String profileHandle);

}
