/*
 * Dagger module for the contact list. It turns Retrofit into a ContactListApi proxy and builds a
 * ContactRepositoryImpl from that api and five other dependencies. Neither method carries a scope
 * annotation, so each injection calls it again and gets a new object.
 */
package com.evnevik.data.contacts.di;

import com.evnevik.data.contacts.ContactListApi;
import com.evnevik.data.contacts.ContactRepositoryImpl;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.label.Labeled;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ContactsModule {
    @Provides
    ContactListApi provideContactListApi(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy that maps each interface method to the HTTP
        // request its annotations describe.
        return retrofit.create(ContactListApi.class);
    }

    @Provides
    ContactListRepository provideContactRepository(ContactListApi api, Labeled state,
            ProfileService profileService, MessageSession messaging,
            Serializer network, String handle) {
        // Arguments go to the constructor in parameter order; the profileService parameter fills
        // the user slot.
        return new ContactRepositoryImpl(api, state, profileService, messaging, network, handle);
    }
}
