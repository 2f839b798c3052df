package com.evnevik.data.messaging.session;

import a.a.c_2;

import com.evnevik.data.messaging.secure.store.IdentityKeyStore;
import com.evnevik.data.messaging.secure.store.PreKeyStore;
import com.evnevik.data.messaging.secure.store.SessionStore;
import com.evnevik.data.messaging.secure.store.SignedPreKeyStore;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.protocol.message.parser.Executor2;

import javax.a.a_2;

/**
 * Builds a SessionCipher from nine providers. Every get() call reads each provider and creates a
 * new SessionCipher.
 */
public final class SessionCipherFactory implements c_2<SessionCipher> {
  private final a_2<ProfileDataStore> profileDataStoreProvider;

  private final a_2<SessionStore> sessionStoreProvider;

  private final a_2<PreKeyStore> preKeyStoreProvider;

  private final a_2<SignedPreKeyStore> signedPreKeyStoreProvider;

  private final a_2<IdentityKeyStore> identityKeyStoreProvider;

  private final a_2<SodiumKeyGenerator> keyGeneratorProvider;

  private final a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider;

  private final a_2<Executor2> executorProvider;

  private final a_2<String> localProfileIdProvider;

  public SessionCipherFactory(
      a_2<ProfileDataStore> profileDataStoreProvider,
      a_2<SessionStore> sessionStoreProvider,
      a_2<PreKeyStore> preKeyStoreProvider,
      a_2<SignedPreKeyStore> signedPreKeyStoreProvider,
      a_2<IdentityKeyStore> identityKeyStoreProvider,
      a_2<SodiumKeyGenerator> keyGeneratorProvider,
      a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      a_2<Executor2> executorProvider,
      a_2<String> localProfileIdProvider) {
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
    // Each instance has its own removedInitKeyIds queue and lock. InitKeys queued on one instance
    // are removed only by that instance's refreshInitKeys.
    return newInstance(profileDataStoreProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, keyGeneratorProvider, initKeyBundleRepositoryProvider, executorProvider, localProfileIdProvider);
  }

  public static SessionCipherFactory createFactory(
      a_2<ProfileDataStore> profileDataStoreProvider,
      a_2<SessionStore> sessionStoreProvider,
      a_2<PreKeyStore> preKeyStoreProvider,
      a_2<SignedPreKeyStore> signedPreKeyStoreProvider,
      a_2<IdentityKeyStore> identityKeyStoreProvider,
      a_2<SodiumKeyGenerator> keyGeneratorProvider,
      a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      a_2<Executor2> executorProvider,
      a_2<String> localProfileIdProvider) {
    return new SessionCipherFactory(profileDataStoreProvider, sessionStoreProvider, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, keyGeneratorProvider, initKeyBundleRepositoryProvider, executorProvider, localProfileIdProvider);
  }

  public static SessionCipher newInstance(
      a_2<ProfileDataStore> profileDataStoreProvider, a_2<SessionStore> sessionStoreProvider,
      a_2<PreKeyStore> preKeyStoreProvider,
      a_2<SignedPreKeyStore> signedPreKeyStoreProvider,
      a_2<IdentityKeyStore> identityKeyStoreProvider,
      a_2<SodiumKeyGenerator> keyGeneratorProvider,
      a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
      a_2<Executor2> executorProvider, a_2<String> localProfileIdProvider) {
    // Arguments must follow the SessionCipher constructor order: keyGenerator comes before
    // initKeyBundleRepository, and localProfileId is last. localProfileId is the only String, so a
    // misplaced String argument will not compile.
    return new SessionCipher(profileDataStoreProvider.get(), sessionStoreProvider.get(), preKeyStoreProvider.get(), signedPreKeyStoreProvider.get(), identityKeyStoreProvider.get(), keyGeneratorProvider.get(), initKeyBundleRepositoryProvider.get(), executorProvider.get(), localProfileIdProvider.get());
  }
}
