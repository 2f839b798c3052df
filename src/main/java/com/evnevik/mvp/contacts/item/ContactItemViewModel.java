/*
 * Base for contact list rows: it wraps one SimpleProfile given at construction and exposes it, its
 * name, and a sort key that each subclass defines and that the list's diffing uses to match rows.
 */
package com.evnevik.mvp.contacts.item;

import com.evnevik.domain.profile.model3.SimpleProfile;

import java.io.Serializable;

public abstract class ContactItemViewModel implements Serializable {

    private final SimpleProfile contact;

    public ContactItemViewModel(SimpleProfile contact) {
        this.contact = contact;
    }

    public abstract String getSortKey();

    public SimpleProfile getContact() {
        return contact;
    }

    public String getHandle() {
        return contact.getName();
    }

    /** The contact's display name, shown as the row title. */
    public String getName() {
        return contact.getName();
    }
}
