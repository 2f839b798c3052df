/*
 * Converts a phone book entry into a ContactItem by copying its name, surname, email addresses and
 * phone numbers, in that order, and the single shared INSTANCE holds no state.
 */
package com.evnevik.mvp.contacts.ui;

import com.evnevik.domain.contactrequest.PhoneBookContact;
import com.evnevik.mvp.contacts.item.ContactItem;

public final class PhoneBookContactMapper {

    public static final PhoneBookContactMapper INSTANCE = new PhoneBookContactMapper();

    private PhoneBookContactMapper() {
    }

    public final ContactItem mapToContact(PhoneBookContact phoneBookContact) {
        return new ContactItem(phoneBookContact.getName(), phoneBookContact.getSurname(),
                phoneBookContact.getEmailAddresses(), phoneBookContact.getPhoneNumbers());
    }
}
