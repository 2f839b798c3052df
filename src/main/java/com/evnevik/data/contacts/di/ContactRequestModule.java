/*
 * Dagger module for contact requests. It builds the Retrofit proxy for ContactRequestApi and binds
 * ContactRequestRepositoryImpl as the ContactDataSource that other classes inject.
 */
package com.evnevik.data.contacts.di;

import com.evnevik.data.contacts.request.ContactRequestApi;
import com.evnevik.data.contacts.request.ContactRequestRepositoryImpl;
import com.evnevik.domain.contacts2.ContactDataSource;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ContactRequestModule {
    @Provides
    ContactRequestApi provideContactRequestApi(Retrofit retrofit) {
        // Retrofit.create builds a proxy whose methods send the HTTP calls described by the
        // interface annotations.
        return retrofit.create(ContactRequestApi.class);
    }

    @Provides
    ContactDataSource provideContactRequestRepository(ContactRequestRepositoryImpl impl) {
        // Returns the injected implementation unchanged, so asking for ContactDataSource yields
        // the same object Dagger built as ContactRequestRepositoryImpl for this request.
        return impl;
    }
}
