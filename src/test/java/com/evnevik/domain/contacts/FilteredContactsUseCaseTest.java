/*
 * Tests FilteredContactsUseCase with a ContactDataSource fake that returns four requests of mixed
 * status and fails syncContactRequests, and with a ContactListRepository fake whose only unsaved
 * contact is "@bob". Asking for REQUESTED_BY_OTHER must give only ann's request, emitted twice,
 * and then complete.
 */
package com.evnevik.domain.contacts;

import static org.junit.Assert.assertEquals;

import com.evnevik.domain.Fakes;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contactrequest.ContactRequest.ContactRequestStatus;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class FilteredContactsUseCaseTest {

    /**
     * Builds a request with a fixed creation time, using the handle as the name too and an avatar
     * URL built from the id.
     */
    private static ContactRequest request(String id, String handle, ContactRequestStatus status) {
        return new ContactRequest.Builder().setId(id).setHandle(handle).setName(handle).setAvatarUrl("https://avatars.test/" + id)
                .setContactRequestStatus(status).setCreatedAt(LocalDateTime.of(2020, 1, 1, 0, 0)).build();
    }

    /**
     * Builds an unsaved contact whose handle and name are both the given handle, which is what it
     * shares with the matching request.
     */
    private static Profile unsavedContact(String handle) {
        return new Profile.ProfileBuilder().setId("p-" + handle).setHandle(handle).setName(handle)
                .setAvatarUrl("https://avatars.test/" + handle).setPhoneNumber("+100").setCurrentStatus(Profile.ProfileStatus.OFFLINE)
                .setCreatedAt(LocalDateTime.of(2020, 1, 1, 0, 0)).setMutedUntil(LocalDateTime.MIN).build();
    }

    @Test
    public void showsRequestsOfTheChosenKindExceptFromUnsavedContacts() {
        // Trace: requests 1 and 2 have the asked status, 2 is dropped because @bob is an unsaved
        // contact, and 3 and 4 have other statuses, which leaves only request 1.
        List<ContactRequest> requests = Arrays.asList(
                request("1", "@ann", ContactRequestStatus.REQUESTED_BY_OTHER),
                request("2", "@bob", ContactRequestStatus.REQUESTED_BY_OTHER),
                request("3", "@cid", ContactRequestStatus.REQUESTED_BY_ME),
                request("4", "@dan", ContactRequestStatus.ACCEPTED));
        Map<String, Function<Object[], Object>> remote = Fakes.answers();
        remote.put("getContactRequests", args -> Single.just(requests));
        // The sync fails, yet the observer still completes without an error.
        remote.put("syncContactRequests", args -> Completable.error(new IllegalStateException("offline")));
        Map<String, Function<Object[], Object>> contacts = Fakes.answers();
        // The unsaved-contact list holds only @bob.
        contacts.put("getUnsavedContacts", args -> Single.just(Collections.singletonList(unsavedContact("@bob"))));

        FilteredContactsUseCase useCase = new FilteredContactsUseCase(Fakes.immediateSchedulers(),
                Fakes.of(ContactDataSource.class, remote), Fakes.of(ContactListRepository.class, contacts));
        TestObserver<List<ContactRequest>> observer = new TestObserver<>();
        useCase.execute(ContactRequestStatus.REQUESTED_BY_OTHER, observer);

        // The list is shown before and again after the cached requests are cleared; a failing
        // clear does not stop the second list.
        observer.assertComplete();
        // Exactly two lists are emitted, one before the clear and one after it, as the comment
        // above describes.
        observer.assertValueCount(2);
        assertEquals(Collections.singletonList(requests.get(0)), observer.values().get(0));
        assertEquals(Collections.singletonList(requests.get(0)), observer.values().get(1));
    }
}
