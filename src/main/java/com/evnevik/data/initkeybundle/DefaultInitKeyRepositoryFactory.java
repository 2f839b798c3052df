/*
 * Dagger-style factory that builds DefaultInitKeyRepository from four providers. It keeps no
 * instance, so every get() resolves all four providers again and constructs a new repository;
 * whether those dependencies are shared depends on the providers' own scoping.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultInitKeyRepositoryFactory implements Factory<DefaultInitKeyRepository> {
  private final Provider<PreKeyStore> initKeyStoreProvider;

  private final Provider<SignedPreKeyStore> signedInitKeyStoreProvider;

  private final Provider<IdentityKeyStore> identityKeySupplier;

  private final Provider<InitKeyGenerator> initKeyApiSupplier;

  public DefaultInitKeyRepositoryFactory(
      Provider<PreKeyStore> initKeyStoreProvider,
      Provider<SignedPreKeyStore> signedInitKeyStoreProvider,
      Provider<IdentityKeyStore> identityKeySupplier,
      Provider<InitKeyGenerator> initKeyApiSupplier) {
    this.initKeyStoreProvider = initKeyStoreProvider;
    this.signedInitKeyStoreProvider = signedInitKeyStoreProvider;
    this.identityKeySupplier = identityKeySupplier;
    this.initKeyApiSupplier = initKeyApiSupplier;
  }

  /**
   * Delegates to newInstance, so a direct call and a call through the static method produce
   * repositories wired the same way.
   */
  @Override
  public DefaultInitKeyRepository get() {
    return newInstance(initKeyStoreProvider, signedInitKeyStoreProvider, identityKeySupplier, initKeyApiSupplier);
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static DefaultInitKeyRepositoryFactory create(
      Provider<PreKeyStore> initKeyStoreProvider,
      Provider<SignedPreKeyStore> signedInitKeyStoreProvider,
      Provider<IdentityKeyStore> identityKeySupplier,
      Provider<InitKeyGenerator> initKeyApiSupplier) {
    return new DefaultInitKeyRepositoryFactory(initKeyStoreProvider, signedInitKeyStoreProvider, identityKeySupplier, initKeyApiSupplier);
  }

  /**
   * Calls get() on each provider in argument order, pre-key store first, so a failure in an
   * earlier provider stops the later ones from being resolved.
   */
  public static DefaultInitKeyRepository newInstance(
      Provider<PreKeyStore> initKeyStore,
      Provider<SignedPreKeyStore> signedInitKeyStore,
      Provider<IdentityKeyStore> identityKeySupplier,
      Provider<InitKeyGenerator> initKeyApiSupplier) {
    return new DefaultInitKeyRepository(initKeyStore.get(), signedInitKeyStore.get(), identityKeySupplier.get(), initKeyApiSupplier.get());
  }
}
