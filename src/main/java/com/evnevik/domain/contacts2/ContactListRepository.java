/*
 * Declares contact-list access in RxJava types: Completable for saving, updating and removing
 * contacts and for uploading hashed phone numbers, Single for one-shot reads, and Flowable for
 * ongoing streams of status changes and of new, updated and unlinked contacts.
 */
package com.evnevik.domain.contacts2;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusUpdate;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ContactListRepository {

    Completable saveContact(Profile contact);

    Completable uploadHashedPhoneNumbers(List<String> hashedPhoneNumbers);

    Single<List<Profile>> getContacts();

    Single<Profile> getContact(String profileHandle);

    Flowable<ProfileStatusUpdate> observeContactStatuses();

    Completable updateContact(Profile profile);

    Completable removeContact(String contactId);

    Single<List<Profile>> getUnsavedContacts();

    Single<List<Profile>> getBlockedContacts();

    Flowable<Profile> observeUnlinkedContacts();

    Flowable<Profile> observeContactUpdates();

    Flowable<Profile> observeNewContacts();
}
