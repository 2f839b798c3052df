/*
 * A stateless listener that only logs each contact request callback at debug level.
 * ContactRequestListViewImpl uses its single instance as the default listener until a real one is
 * set.
 */
package com.evnevik.mvp.contacts.request.list.view;

import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ContactRequestLogger implements ContactRequestListView.ContactRequestListener {

    /**
     * It implements ContactRequestListener rather than only the base listener, so it also passes
     * the cast that setListener applies.
     */
    public static final ContactRequestLogger INSTANCE = new ContactRequestLogger();

    private ContactRequestLogger() {
    }

    @Override
    public void onContactRequestClick(ContactRequestViewModel contactRequestViewModel) {
        // Each callback throws on a null view model before logging, and the logged text comes from
        // the view model's toString.
        Intrinsics.checkParameterIsNotNull(contactRequestViewModel, "contactRequestViewModel");
        Timber.d("onContactRequestClick() " + ((Object) contactRequestViewModel));
    }

    @Override
    public void onContactRequestAccepted(ContactRequestViewModel contactRequestViewModel) {
        Intrinsics.checkParameterIsNotNull(contactRequestViewModel, "contactRequestViewModel");
        Timber.d("onContactRequestAccepted() " + ((Object) contactRequestViewModel));
    }

    @Override
    public void onContactRequestIgnored(ContactRequestViewModel contactRequestViewModel) {
        Intrinsics.checkParameterIsNotNull(contactRequestViewModel, "contactRequestViewModel");
        Timber.d("onContactRequestIgnored() " + ((Object) contactRequestViewModel));
    }

    @Override
    public void onContactRequestRejected(ContactRequestViewModel contactRequestViewModel) {
        Intrinsics.checkParameterIsNotNull(contactRequestViewModel, "contactRequestViewModel");
        Timber.d("onContactRequestRejected() " + ((Object) contactRequestViewModel));
    }
}
