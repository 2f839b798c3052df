package com.evnevik.domain.profile.upload;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Keeps one holder per KeySessionUseCase dependency, seven in all.
 */
public final class KeySessionUseCaseFactory implements a.a.c_2<KeySessionUseCase> {
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<de.dranonor.hw.d.b.b_2> pairedPinProvider;

  private final javax.a.a_2<de.dranonor.hw.d.a.b_2> pairedSecurityKeyStorage;

  private final javax.a.a_2<de.dranonor.hw.d.c.b_2> encryptedSessionStorage;

  private final javax.a.a_2<de.dranonor.hw.a.c_2> secretGenerator;

  private final javax.a.a_2<SecretDeriver> securityKeySecretDerivationHelper;

  private final javax.a.a_2<ProfileMetaDataStore> profileMetaDataDataStore;

  public KeySessionUseCaseFactory(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<de.dranonor.hw.d.b.b_2> pairedPinProvider,
      javax.a.a_2<de.dranonor.hw.d.a.b_2> pairedSecurityKeyStorage,
      javax.a.a_2<de.dranonor.hw.d.c.b_2> encryptedSessionStorage,
      javax.a.a_2<de.dranonor.hw.a.c_2> secretGenerator,
      javax.a.a_2<SecretDeriver> securityKeySecretDerivationHelper,
      javax.a.a_2<ProfileMetaDataStore> profileMetaDataDataStore) {
    this.schedulerProvider = schedulerProvider;
    this.pairedPinProvider = pairedPinProvider;
    this.pairedSecurityKeyStorage = pairedSecurityKeyStorage;
    this.encryptedSessionStorage = encryptedSessionStorage;
    this.secretGenerator = secretGenerator;
    this.securityKeySecretDerivationHelper = securityKeySecretDerivationHelper;
    this.profileMetaDataDataStore = profileMetaDataDataStore;
  }

  /**
   * Every call reads all seven holders again and returns a new KeySessionUseCase; nothing is
   * shared between calls.
   */
  @Override
  public KeySessionUseCase get() {
    return createInstance();
  }

  public KeySessionUseCase createInstance() {
    return newInstance(schedulerProvider,
                pairedPinProvider,
                pairedSecurityKeyStorage,
                encryptedSessionStorage,
                secretGenerator,
                securityKeySecretDerivationHelper,
                profileMetaDataDataStore);
  }

  /**
   * Arguments must follow the KeySessionUseCase constructor order. All seven holder types differ,
   * so a swap fails to compile rather than wiring the wrong dependency.
   */
  public static KeySessionUseCase newInstance(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<de.dranonor.hw.d.b.b_2> pairedPinProvider,
      javax.a.a_2<de.dranonor.hw.d.a.b_2> pairedSecurityKeyStorage,
      javax.a.a_2<de.dranonor.hw.d.c.b_2> encryptedSessionStorage,
      javax.a.a_2<de.dranonor.hw.a.c_2> secretGenerator,
      javax.a.a_2<SecretDeriver> securityKeySecretDerivationHelper,
      javax.a.a_2<ProfileMetaDataStore> profileMetaDataDataStore) {
    return new KeySessionUseCase(schedulerProvider.get(),
                pairedPinProvider.get(),
                pairedSecurityKeyStorage.get(),
                encryptedSessionStorage.get(),
                secretGenerator.get(),
                securityKeySecretDerivationHelper.get(),
                profileMetaDataDataStore.get());
  }

  /**
   * This only stores the holders. None of them is read until get() or createInstance() runs, so
   * creating the factory has no side effects.
   */
  public static KeySessionUseCaseFactory create(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<de.dranonor.hw.d.b.b_2> pairedPinProvider,
      javax.a.a_2<de.dranonor.hw.d.a.b_2> pairedSecurityKeyStorage,
      javax.a.a_2<de.dranonor.hw.d.c.b_2> encryptedSessionStorage,
      javax.a.a_2<de.dranonor.hw.a.c_2> secretGenerator,
      javax.a.a_2<SecretDeriver> securityKeySecretDerivationHelper,
      javax.a.a_2<ProfileMetaDataStore> profileMetaDataDataStore) {
    return new KeySessionUseCaseFactory(schedulerProvider,
                    pairedPinProvider,
                    pairedSecurityKeyStorage,
                    encryptedSessionStorage,
                    secretGenerator,
                    securityKeySecretDerivationHelper,
                    profileMetaDataDataStore);
  }
}
