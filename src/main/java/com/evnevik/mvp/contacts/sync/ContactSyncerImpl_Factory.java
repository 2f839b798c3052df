/*
 * Supplies ContactSyncerImpl instances to Dagger: the static create wraps a context provider in a
 * factory, and each get() goes through provideInstance, which asks that provider for a context at
 * call time and builds a new syncer on it, so no syncer is cached here.
 */
package com.evnevik.mvp.contacts.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() creates a new ContactSyncerImpl on the provided context.
 */
public final class ContactSyncerImpl_Factory implements Factory<ContactSyncerImpl> {
    private final Provider<Context> contextProvider;

    public ContactSyncerImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactSyncerImpl get() {
        return provideInstance(contextProvider);
    }

    /**
     * Static, so a caller holding only the provider can build a syncer without a factory instance.
     */
    public static ContactSyncerImpl provideInstance(Provider<Context> contextProvider) {
        return new ContactSyncerImpl(contextProvider.get());
    }

    public static ContactSyncerImpl_Factory create(Provider<Context> contextProvider) {
        return new ContactSyncerImpl_Factory(contextProvider);
    }
}
