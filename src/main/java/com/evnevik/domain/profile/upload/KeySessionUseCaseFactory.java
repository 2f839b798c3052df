/*
 * Dagger factory for KeySessionUseCase that holds seven Providers. The constructor only stores
 * them. get() and createInstance() go through newInstance, which resolves each Provider once and
 * passes the results to a new use case, whose constructor rejects any null result. create() builds
 * the factory without resolving anything.
 */
package com.evnevik.domain.profile.upload;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import de.dranonor.hw.storage.PairedSecurityKeyStorage;
import de.dranonor.hw.storage.EncryptedSessionStorage;
import de.dranonor.hw.storage.PairedPinStorage;
import de.dranonor.hw.secret.SecretFactory;

public final class KeySessionUseCaseFactory implements Factory<KeySessionUseCase> {
  /**
   * One Provider per constructor parameter, resolved only when an instance is requested.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PairedPinStorage> pairedPinProvider;

  private final Provider<PairedSecurityKeyStorage> pairedSecurityKeyStorage;

  private final Provider<EncryptedSessionStorage> encryptedSessionStorage;

  private final Provider<SecretFactory> secretGenerator;

  private final Provider<SecretDeriver> securityKeySecretDerivationHelper;

  private final Provider<ProfileMetaDataStore> profileMetaDataDataStore;

  public KeySessionUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PairedPinStorage> pairedPinProvider,
      Provider<PairedSecurityKeyStorage> pairedSecurityKeyStorage,
      Provider<EncryptedSessionStorage> encryptedSessionStorage,
      Provider<SecretFactory> secretGenerator,
      Provider<SecretDeriver> securityKeySecretDerivationHelper,
      Provider<ProfileMetaDataStore> profileMetaDataDataStore) {
    this.schedulerProvider = schedulerProvider;
    this.pairedPinProvider = pairedPinProvider;
    this.pairedSecurityKeyStorage = pairedSecurityKeyStorage;
    this.encryptedSessionStorage = encryptedSessionStorage;
    this.secretGenerator = secretGenerator;
    this.securityKeySecretDerivationHelper = securityKeySecretDerivationHelper;
    this.profileMetaDataDataStore = profileMetaDataDataStore;
  }

  /**
   * Each call builds a new use case, since none is cached.
   */
  @Override
  public KeySessionUseCase get() {
    return createInstance();
  }

  public KeySessionUseCase createInstance() {
    // The Providers are handed on unresolved.
    return newInstance(schedulerProvider,
                pairedPinProvider,
                pairedSecurityKeyStorage,
                encryptedSessionStorage,
                secretGenerator,
                securityKeySecretDerivationHelper,
                profileMetaDataDataStore);
  }

  public static KeySessionUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PairedPinStorage> pairedPinProvider,
      Provider<PairedSecurityKeyStorage> pairedSecurityKeyStorage,
      Provider<EncryptedSessionStorage> encryptedSessionStorage,
      Provider<SecretFactory> secretGenerator,
      Provider<SecretDeriver> securityKeySecretDerivationHelper,
      Provider<ProfileMetaDataStore> profileMetaDataDataStore) {
    // Argument order follows the KeySessionUseCase constructor, and the seven types differ, so a
    // wrong order fails to compile. A Provider that returns null makes the use case constructor
    // throw.
    return new KeySessionUseCase(schedulerProvider.get(),
                pairedPinProvider.get(),
                pairedSecurityKeyStorage.get(),
                encryptedSessionStorage.get(),
                secretGenerator.get(),
                securityKeySecretDerivationHelper.get(),
                profileMetaDataDataStore.get());
  }

  /**
   * Builds the factory itself, and no dependency is created until get() is called.
   */
  public static KeySessionUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PairedPinStorage> pairedPinProvider,
      Provider<PairedSecurityKeyStorage> pairedSecurityKeyStorage,
      Provider<EncryptedSessionStorage> encryptedSessionStorage,
      Provider<SecretFactory> secretGenerator,
      Provider<SecretDeriver> securityKeySecretDerivationHelper,
      Provider<ProfileMetaDataStore> profileMetaDataDataStore) {
    return new KeySessionUseCaseFactory(schedulerProvider,
                    pairedPinProvider,
                    pairedSecurityKeyStorage,
                    encryptedSessionStorage,
                    secretGenerator,
                    securityKeySecretDerivationHelper,
                    profileMetaDataDataStore);
  }
}
