/*
 * Produces the phone book contacts that do not correspond to any stored contact's phone number.
 * loadRegisteredNumbers flattens the unsaved contacts, drops those without a phone number and
 * collects the numbers. buildObservable zips that list with the phone book list and passes both to
 * excludeRegistered. excludeRegistered keeps a contact only when matchesAnyNumber finds none of
 * its normalized numbers inside a registered number.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.contactrequest.PhoneBookContact;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class PhoneBookContactsUseCase extends SingleUseCase<List<PhoneBookContact>> {

    private final ContactListRepository contactListRepository;
    private final ContactListProvider phoneContactBookRepository;

    public PhoneBookContactsUseCase(SchedulerProvider schedulerProvider,
                                    ContactListRepository contactListRepository,
                                    ContactListProvider phoneContactBookRepository) {
        super(schedulerProvider);
        this.contactListRepository = contactListRepository;
        this.phoneContactBookRepository = phoneContactBookRepository;
    }

    private final Single<List<String>> loadRegisteredNumbers() {
        // The three shared function instances flatten the list, skip profiles whose phone number
        // is empty, and map the rest to their number strings.
        Single<List<String>> list = contactListRepository.getUnsavedContacts()
                .flatMapObservable(ProfileListFlattener.INSTANCE)
                .filter(VisibleProfileFilter.INSTANCE)
                .map(ProfileToNumberMapper.INSTANCE)
                .toList();
        return list;
    }

    @Override
    protected Observable<List<PhoneBookContact>> buildObservable() {
        // zip waits for both lists, and fails if either source fails.
        Observable<List<PhoneBookContact>> observable =
                Single.zip(loadRegisteredNumbers(), phoneContactBookRepository.getContactList(), new BiFunction<List<String>, List<PhoneBookContact>, List<PhoneBookContact>>() {
                    @Override
                    public List<PhoneBookContact> apply(List<String> tungstenPhoneNumbers,
                                                        List<PhoneBookContact> phoneBookContacts) {
                        return PhoneBookContactsUseCase.this.excludeRegistered(tungstenPhoneNumbers, phoneBookContacts);
                    }
                }).toObservable();
        return observable;
    }

    private final List<PhoneBookContact> excludeRegistered(List<String> registeredNumbers,
                                                           List<PhoneBookContact> phoneBookContacts) {
        // Contacts keep their phone book order; only matching ones are left out.
        Iterable<PhoneBookContact> iterable = (Iterable<PhoneBookContact>) phoneBookContacts;
        Collection collection = new ArrayList();
        for (Object element : iterable) {
            PhoneBookContact phoneBookContact = (PhoneBookContact) element;
            if (!matchesAnyNumber(phoneBookContact.getPhoneNumbers(), registeredNumbers))
                collection.add(element);
        }
        return (List<PhoneBookContact>) collection;
    }

    /**
     * A contact matches a registered contact if any of its normalized phone numbers is contained in (or equals) any registered number
     */
    private final boolean matchesAnyNumber(List<String> phoneNumbers,
                                           List<String> registeredNumbers) {
        Iterable<String> numbers = phoneNumbers;
        // Only the contact's numbers are normalized; registered numbers are compared as stored.
        Collection normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers, 10));
        for (Object item : numbers) {
            normalized.add(normalizePhone((String) item));
        }
        Iterable normalizedNumbers = (List) normalized;
        // A contact with no phone numbers never matches, so it is kept.
        if (normalizedNumbers instanceof Collection && ((Collection) normalizedNumbers).isEmpty()) {
            return false;
        }
        Iterator iterator = normalizedNumbers.iterator();
        while (iterator.hasNext()) {
            String number = (String) iterator.next();
            // Skipping empty strings matters: an empty string is contained in every registered
            // number, so a number made only of removed characters would otherwise exclude the
            // contact.
            if (number.isEmpty())
                continue;
            Iterable registered = (Iterable) registeredNumbers;
            boolean anyContains;
            if (registered instanceof Collection && ((Collection) registered).isEmpty()) {
                anyContains = false;
            }
            else {
                anyContains = false;
                Iterator registeredIterator = registered.iterator();
                while (registeredIterator.hasNext()) {
                    String registeredNumber = (String) registeredIterator.next();
                    // The check is a substring test, not equality. Example: "(555) 123-4567"
                    // becomes "5551234567", which lies inside the registered "+15551234567", so
                    // the contact is dropped. A contact number "+15551234567" against a registered
                    // "5551234567" does not match.
                    if (StringsKt.contains(registeredNumber, number, false)) {
                        anyContains = true;
                        break;
                    }
                }
            }
            if (anyContains)
                return true;
        }
        return false;
    }

    private final String normalizePhone(String phone) {
        CharSequence sequence = phone;
        // Removes every character other than digits and '+'. Example: "+1 (555) 123-4567" becomes
        // "+15551234567". The Regex is built again on each call.
        return new Regex("[^0-9+]+").replace(sequence, "");
    }
}
