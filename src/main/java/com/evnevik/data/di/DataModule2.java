/*
 * Creates and binds data-layer objects for one device reference: key providers, database
 * callbacks, the database helper and source, the user store, and two bindings that return their
 * argument. The constructor stores the reference both as name, used by the key providers, and as
 * tokenName, used by the database source. A ClearableSecret given at construction yields a
 * ProfileKeyProvider that selectTokenDb prefers over any default.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.contacts.request.ContactRequestLocalDataSource;
import com.evnevik.data.contacts.request.ContactRequestLocalSource;
import com.evnevik.data.dao.DatabaseCallbacks;
import com.evnevik.data.dao.DatabaseHelperProvider;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.DefaultDatabaseHelperProvider;
import com.evnevik.data.dao.ProfileDatabaseSource;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.EncryptedDatabaseKeyProvider;
import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.security.KeyStoreHelper;
import com.evnevik.data.security.PreferenceKeyProvider;
import com.evnevik.data.security.ProfileKeyProvider;
import com.evnevik.data.user.ProfileRepository;
import com.evnevik.data.user.ProfileService;
import com.evnevik.data.user.UserRepository;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.common.ClearableSecret;

import java.util.Collections;
import java.util.List;

public class DataModule2 {

  private final String name;

  private final String tokenName;

  /**
   * Set only by the two-argument constructor when given a non-null secret. It stays null otherwise
   * and is never reassigned in this class.
   */
  private ProfileKeyProvider tokenDb;

  public DataModule2(String deviceRef) {
    this.name = deviceRef;
    this.tokenName = deviceRef;
  }

  public DataModule2(String deviceRef, ClearableSecret secret) {
    this(deviceRef);

    // A null secret leaves tokenDb null, so selectTokenDb falls back to its argument and
    // requireTokenDb throws.
    if (secret != null) {
      tokenDb = new ProfileKeyProvider(secret);
    }
  }

  KeyProvider createTokenDb(Context context) {
    return new PreferenceKeyProvider(context, name);
  }

  KeyProvider createTokenDbWithStore(Context context, KeyStoreHelper keyStore,
      KeyProvider legacyKeyProvider) {
    return new EncryptedDatabaseKeyProvider(keyStore, context, name, legacyKeyProvider);
  }

  KeyProvider requireTokenDb() {
    if (tokenDb == null) {
      // It throws here instead of returning null, so a missing secret surfaces at the point of
      // use.
      throw new NullPointerException("Cannot use token db provider if not initialized!");
    }

    return tokenDb;
  }

  // A token db supplied at construction takes precedence over the default one.
  KeyProvider selectTokenDb(KeyProvider defaultTokenDb) {
    // Example: when built with DataModule2(ref, secret), this returns the ProfileKeyProvider and
    // ignores defaultTokenDb. When built with DataModule2(ref), it returns defaultTokenDb as is,
    // null included.
    return tokenDb != null ? requireTokenDb() : defaultTokenDb;
  }

  List<DatabaseCallbacks> createCallbacks(final ProfileMetaDataStore profileMetaDataStore) {
    // singletonList yields an immutable one-element list, so a later attempt to add callbacks
    // throws UnsupportedOperationException. Creation does nothing, and cleanup empties the profile
    // metadata store.
    return Collections.singletonList(new DatabaseCallbacks() {
      @Override public void onDatabaseCreate() {
      }

      @Override public void onDatabaseCleanup() {
        profileMetaDataStore.clearProfiles();
      }
    });
  }

  DatabaseHelperProvider createDbHelper(Context context,
      List<DatabaseCallbacks> callbacks) {
    return new DefaultDatabaseHelperProvider(context, callbacks);
  }

  DatabaseSource createDaoManager(Context context,
      DatabaseHelperProvider helperProvider, KeyProvider tokenDb) {
    return new ProfileDatabaseSource(context, helperProvider, tokenDb, tokenName);
  }

  ProfileService createUserStore(
      DatabaseSource dbSource,
      EventMapper eventMapper,
      UpdateClock clock) {
    return new UserRepository(dbSource, eventMapper, clock);
  }

  @SuppressWarnings("WeakerAccess") ContactRequestLocalSource bindContactsRequest(
      ContactRequestLocalDataSource contactRequestLocalSource) {
    return contactRequestLocalSource;
  }

  ProfileDataStore bindProfileDataSource(ProfileRepository source) {
    return source;
  }
}
