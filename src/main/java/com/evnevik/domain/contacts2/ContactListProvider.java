package com.evnevik.domain.contacts2;

import com.evnevik.domain.contactrequest.PhoneBookContact;

import io.reactivex.Single;

import java.util.List;
import java.util.Set;

/**
 * Source of the contacts read from the device phone book, either as full entries or as their IDs
 * only.
 */
public interface ContactListProvider {

    /**
     * Returns the contacts found in the phone book.
     *
     * @return A list of contacts
     */
    Single<List<PhoneBookContact>> getContactList();

    /**
     * Returns the IDs of the contacts found in the phone book.
     *
     * @return A set of contact IDs
     */
    Single<Set<String>> getContactIds();
}
