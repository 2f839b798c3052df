/*
 * Row model for one contact request that exposes its name, its handle and a request date supplied
 * by the caller to the item layout. The row model's own fields are all final.
 */
package com.evnevik.mvp.contacts.request.list.view.model;

import com.evnevik.domain.contactrequest.ContactRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRequestViewModel {
    private final ContactRequest contactRequest;
    private final String name;
    private final String handle;
    private final CharSequence requestDate;

    public ContactRequestViewModel(ContactRequest contactRequest, CharSequence requestDate) {
        Intrinsics.checkParameterIsNotNull(contactRequest, "contactRequest");
        Intrinsics.checkParameterIsNotNull(requestDate, "requestDate");
        this.contactRequest = contactRequest;
        this.requestDate = requestDate;
        // Name and handle are read once here and must be non-null, or construction throws. The
        // getters return these stored values rather than reading the request again.
        String name = contactRequest.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "contactRequest.name");
        this.name = name;
        String handle = contactRequest.getHandle();
        Intrinsics.checkExpressionValueIsNotNull(handle, "contactRequest.handle");
        this.handle = handle;
    }

    public final ContactRequest getContactRequest() {
        return contactRequest;
    }

    public final CharSequence getRequestDate() {
        return requestDate;
    }

    public final String getName() {
        return name;
    }

    public final String getHandle() {
        return handle;
    }
}
