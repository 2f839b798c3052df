/*
 * List row for an accepted contact. It keeps the full Profile, hands ProfileMapper's converted
 * account to the base class, and uses the profile's handle as the sort key that matches rows when
 * the list diffs.
 */
package com.evnevik.mvp.contacts.item;

import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.Profile;

public class ContactViewModel extends ContactItemViewModel {

    private final Profile contact;

    public ContactViewModel(Profile contact) {
        super(ProfileMapper.toDomainAccount(contact));
        this.contact = contact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a SubtitledContactViewModel never equals a plain
        // ContactViewModel.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ContactViewModel that = (ContactViewModel) o;
        return contact.equals(that.contact);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + contact.hashCode();
    }

    @Override
    public String getSortKey() {
        return contact.getHandle();
    }

    public Profile getProfile() {
        return contact;
    }
}
