/*
 * Emits the contact requests of one status, read before and again after a sync, with requests
 * dropped when their handle belongs to an already stored contact. buildObservable concatenates a
 * read, the sync and a second read, filters each list by status, then passes it through
 * excludeRegistered. excludeRegistered reloads the unsaved contacts for every list and removes
 * requests whose handle equals one of their handles.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Stream;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contactrequest.ContactRequest.ContactRequestStatus;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

public class FilteredContactsUseCase extends UseCase<ContactRequestStatus, List<ContactRequest>> {

    private final ContactDataSource contactRepository;
    private final ContactListRepository contactListRepository;

    public FilteredContactsUseCase(
            SchedulerProvider schedulerProvider,
            ContactDataSource contactRepository,
            ContactListRepository contactListRepository) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.contactListRepository = contactListRepository;
    }

    @Override
    protected Observable<List<ContactRequest>> buildObservable(ContactRequestStatus requestType) {
        // The same Single is subscribed twice in the concat, so the repository is read once before
        // the sync runs and once after it has finished.
        Single<List<ContactRequest>> cachedRemoteContacts = contactRepository.getContactRequests();
        return Observable.concat(
                cachedRemoteContacts.toObservable(),
                contactRepository.syncContactRequests().onErrorComplete().toObservable(),
                cachedRemoteContacts.toObservable())
                .map(list -> filterByType(requestType, list))
                .flatMap(this::excludeRegistered);
    }

    private static List<ContactRequest> filterByType(ContactRequestStatus status, List<ContactRequest> requests) throws Exception {
        // Keeps only the requests whose status is the requested one. Example: [r1 with status S,
        // r2 with another status] and S gives [r1].
        return Stream.of(requests)
                .filter(request -> matchesType(status, request))
                .toList();
    }

    private static boolean matchesType(ContactRequestStatus requestStatus,
                                       ContactRequest request) {
        return requestStatus == request.getContactRequestStatus();
    }

    private Observable<List<ContactRequest>> excludeRegistered(List<ContactRequest> contacts) {
        // Handles are compared as stored, with no normalization. Example: requests with handles
        // [h1, h2] and stored handles [h2] give [h1].
        return contactListRepository.getUnsavedContacts()
                .flatMapObservable(Observable::fromIterable)
                .map(Profile::getHandle)
                .toList()
                .map(numbers -> excludeRegisteredNumbers(contacts, numbers))
                .toObservable();
    }

    private List<ContactRequest> excludeRegisteredNumbers(List<ContactRequest> contacts, List<String> numbers) throws Exception {
        return excludeNumbers(contacts, numbers);
    }

    private List<ContactRequest> excludeNumbers(List<ContactRequest> contacts,
                                                List<String> numbers) {
        return Stream.of(contacts)
                .filter(request -> isNotInNumbers(numbers, request))
                .toList();
    }

    private static boolean isNotInNumbers(List numbers, ContactRequest it) {
        // contains uses equals on the raw handle strings.
        return !numbers.contains(it.getHandle());
    }
}
