/*
 * Profile-level parent of ProfileComponent, obtained from AppComponent.getUserComponent with a
 * DataModule2. It exposes the profile's store, key provider and database, and builds the full
 * ProfileComponent once it is given the remaining modules. DefaultProfileComponentProvider
 * registers one instance per profile id and reuses it across builds.
 */
package com.evnevik.profile.component;

import com.evnevik.data.contacts.di.ContactsModule;
import com.evnevik.data.conversation.di.ConversationModule;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.di.DataModule3;
import com.evnevik.data.diffsync.di.DiffSyncModule;
import com.evnevik.data.di2.StoreModule;
import com.evnevik.data.initkeybundle.di.InitKeyBundleModule;
import com.evnevik.data.keys.di.KeyModule;
import com.evnevik.data.messaging.provider.MessagingModule;
import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.user.di.ProfileModule;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.mvp.common.di.ImageLoaderModule;

public interface ProfileComponentFactory {
    /**
     * Both build paths in the provider pass a new instance of each module, and only the network
     * and messaging modules carry the chosen socket factory.
     */
    ProfileComponent createComponent(
                DataModule3 networkModule,
                InitKeyBundleModule initKeyBundleModule,
                KeyModule keyModule,
                StoreModule storeModule,
                MessagingModule messageModule,
                ContactsModule contactsModule,
                ConversationModule conversationModule,
                ProfileModule userModule,
                DiffSyncModule diffSyncModule,
                ImageLoaderModule imageLoaderModule);

    ProfileDataStore getProfile();

    KeyProvider getKeyProvider();

    DatabaseSource getDatabase();
}
