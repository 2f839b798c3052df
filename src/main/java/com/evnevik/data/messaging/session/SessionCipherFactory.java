/*
 * Dagger factory that builds SessionCipher from nine providers. The constructor and createFactory
 * only store the providers; each get() calls every provider and constructs a new SessionCipher, so
 * separate instances do not share their queue of consumed InitKey ids or the lock that guards it.
 * newInstance passes the values in the order of the SessionCipher constructor, with keyGenerator
 * before initKeyBundleRepository and the local profile id last.
 */
package com.evnevik.data.messaging.session;

import dagger.internal.Factory;

import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SessionStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;

import javax.inject.Provider;

public final class SessionCipherFactory implements Factory<SessionCipher> {
  private final Provider<ProfileDataStore> profileDataStoreProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PreKeyStore> preKeyStoreProvider;

  private final Provider<SignedPreKeyStore> signedPreKeyStoreProvider;

  private final Provider<IdentityKeyStore> identityKeyStoreProvider;

  private final Provider<SodiumKeyGenerator> keyGeneratorProvider;

  private final Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider;

  private final Provider<SessionMessageCodec> executorProvider;

  /**
   * Read once per SessionCipher built; that id is removed from recipient lists when sessions are
   * created and passed back as the sender profile.
   */
  private final Provider<String> localProfileIdProvider;

  public SessionCipherFactory(
      Provider<ProfileDataStore> profileDataStoreProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<PreKeyStore> preKeyStoreProvider,
      Provider<SignedPreKeyStore> signedPreKeyStoreProvider,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      Provider<SessionMessageCodec> executorProvider,
      Provider<String> localProfileIdProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    this.profileDataStoreProvider = profileDataStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.preKeyStoreProvider = preKeyStoreProvider;
    this.signedPreKeyStoreProvider = signedPreKeyStoreProvider;
    this.identityKeyStoreProvider = identityKeyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.initKeyBundleRepositoryProvider = initKeyBundleRepositoryProvider;
    this.executorProvider = executorProvider;
    this.localProfileIdProvider = localProfileIdProvider;
  }

  @Override
  public SessionCipher get() {
    // Providers are queried at each call rather than at factory construction, so each new cipher
    // gets whatever they return at that moment.
    return newInstance(profileDataStoreProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, keyGeneratorProvider, initKeyBundleRepositoryProvider, executorProvider, localProfileIdProvider);
  }

  public static SessionCipherFactory createFactory(
      Provider<ProfileDataStore> profileDataStoreProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<PreKeyStore> preKeyStoreProvider,
      Provider<SignedPreKeyStore> signedPreKeyStoreProvider,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      Provider<SessionMessageCodec> executorProvider,
      Provider<String> localProfileIdProvider) {
    // Static entry point with the same effect as the constructor.
    return new SessionCipherFactory(profileDataStoreProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, keyGeneratorProvider, initKeyBundleRepositoryProvider, executorProvider, localProfileIdProvider);
  }

  public static SessionCipher newInstance(
      Provider<ProfileDataStore> profileDataStoreProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<PreKeyStore> preKeyStoreProvider,
      Provider<SignedPreKeyStore> signedPreKeyStoreProvider,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SodiumKeyGenerator> keyGeneratorProvider,
      Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      Provider<SessionMessageCodec> executorProvider, Provider<String> localProfileIdProvider) {
    // Each provider is called exactly once per instance built, and the values go into the
    // SessionCipher constructor in its declared parameter order.
    return new SessionCipher(profileDataStoreProvider.get(), sessionStoreProvider.get(), preKeyStoreProvider.get(), signedPreKeyStoreProvider.get(), identityKeyStoreProvider.get(), keyGeneratorProvider.get(), initKeyBundleRepositoryProvider.get(), executorProvider.get(), localProfileIdProvider.get());
  }
}
