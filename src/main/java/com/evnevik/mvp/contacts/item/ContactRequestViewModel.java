/*
 * List row for a pending contact request. It keeps the ContactRequest and passes a summary
 * profile, built from it by ContactRequestMapper, up to the base class, so shared row code reads
 * the name from that summary.
 */
package com.evnevik.mvp.contacts.item;

import com.evnevik.data.contacts.request.mapper.ContactRequestMapper;
import com.evnevik.domain.contactrequest.ContactRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRequestViewModel extends ContactItemViewModel {

    public final ContactRequest getContactRequest() {
        return contactRequest;
    }

    private final ContactRequest contactRequest;

    public ContactRequestViewModel(ContactRequest contactRequest) {
        super(ContactRequestMapper.toSummary(contactRequest));
        this.contactRequest = contactRequest;
    }

    @Override
    public String getSortKey() {
        // The request's handle is the sort key, so two rows whose requests have equal handles
        // count as the same item when the list diffs.
        String handle = contactRequest.getHandle();
        return handle;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContactRequestViewModel) {
                ContactRequestViewModel other = (ContactRequestViewModel) o;
                // Equality and hashCode depend only on the wrapped request; Intrinsics.areEqual
                // treats two nulls as equal, which matches hashCode returning 0 for null.
                if (Intrinsics.areEqual(this.contactRequest, other.contactRequest)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ContactRequest request = this.contactRequest;
        return request != null ? request.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ContactRequestListItemViewModel(contactRequest=" + this.contactRequest + ")";
    }
}
