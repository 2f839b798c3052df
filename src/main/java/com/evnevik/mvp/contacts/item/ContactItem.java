package com.evnevik.mvp.contacts.item;

import java.util.Collections;
import java.util.List;

/**
 * Phone-book contact row in ContactsListViewModel's header group. The row shows the full name and
 * the first phone number (or e-mail address); the invite dialog offers all numbers and addresses.
 */
public final class ContactItem extends ListItemViewModel {

    private final String name;
    private final String surname;
    private final List<String> emailAddresses;
    private final List<String> phoneNumbers;

    public ContactItem(String name, String surname, List<String> emailAddresses, List<String> phoneNumbers) {
        this.name = name;
        this.surname = surname;
        this.emailAddresses = emailAddresses == null ? Collections.<String>emptyList() : emailAddresses;
        this.phoneNumbers = phoneNumbers == null ? Collections.<String>emptyList() : phoneNumbers;
    }

    /** "name surname", or whichever of the two is present. */
    public String getDisplayName() {
        String first = name == null ? "" : name.trim();
        String last = surname == null ? "" : surname.trim();
        if (first.isEmpty()) {
            return last;
        }
        return last.isEmpty() ? first : first + " " + last;
    }

    public String getName() {
        return getDisplayName();
    }

    /** The first phone number, else the first e-mail address, else an empty text. */
    public String getAlias() {
        if (!phoneNumbers.isEmpty()) {
            return phoneNumbers.get(0);
        }
        return emailAddresses.isEmpty() ? "" : emailAddresses.get(0);
    }

    /** Upper-case first letter of the display name; "#" when it does not start with a letter. */
    public String getInitial() {
        String displayName = getDisplayName();
        if (displayName.isEmpty() || !Character.isLetter(displayName.charAt(0))) {
            return "#";
        }
        return displayName.substring(0, 1).toUpperCase();
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<String> getEmailAddresses() {
        return emailAddresses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactItem)) {
            return false;
        }
        ContactItem other = (ContactItem) o;
        return getDisplayName().equals(other.getDisplayName())
                && emailAddresses.equals(other.emailAddresses)
                && phoneNumbers.equals(other.phoneNumbers);
    }

    @Override
    public int hashCode() {
        return (getDisplayName().hashCode() * 31 + emailAddresses.hashCode()) * 31 + phoneNumbers.hashCode();
    }
}
