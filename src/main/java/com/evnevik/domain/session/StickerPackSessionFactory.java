/*
 * Builds UnlockSecurityKeyUseCase instances for Dagger from six injected providers: the scheduler
 * provider, paired PIN storage, paired security key storage, encrypted session storage, a secret
 * deriver and the profile metadata store. The instance method get hands the stored providers to
 * the static newInstance, which resolves each one and calls the use case constructor with them in
 * a fixed order. The static create builds the factory itself and resolves nothing.
 */
package com.evnevik.domain.session;

import dagger.internal.Factory;
import javax.inject.Provider;
import de.dranonor.hw.storage.PairedSecurityKeyStorage;
import de.dranonor.hw.storage.EncryptedSessionStorage;
import de.dranonor.hw.storage.PairedPinStorage;

public final class StickerPackSessionFactory implements Factory<UnlockSecurityKeyUseCase> {
	private final Provider<com.evnevik.domain.scheduling.SchedulerProvider> schedulerProvider;
	private final Provider<PairedPinStorage> hwSecureElement;
	private final Provider<PairedSecurityKeyStorage> hwKeyStore;
	private final Provider<EncryptedSessionStorage> hwTokenProvider;
	private final Provider<com.evnevik.data.security.SecretDeriver> dataStore;
	/**
	 * What each field holds is given by its Provider type, not its name; the fields are passed on
	 * by position, so their order in newInstance has to match the UnlockSecurityKeyUseCase
	 * constructor parameters.
	 */
	private final Provider<com.evnevik.data.profilemetadata.ProfileMetaDataStore> stickerPackDatabase;

	@Override
	public UnlockSecurityKeyUseCase get() {
		return this.createInstance();
	}

	public StickerPackSessionFactory(
			Provider<com.evnevik.domain.scheduling.SchedulerProvider> schedulerProvider,
			Provider<PairedPinStorage> hwSecureElement,
			Provider<PairedSecurityKeyStorage> hwKeyStore,
			Provider<EncryptedSessionStorage> hwTokenProvider,
			Provider<com.evnevik.data.security.SecretDeriver> dataStore,
			Provider<com.evnevik.data.profilemetadata.ProfileMetaDataStore> stickerPackDatabase
	) {
		this.schedulerProvider = schedulerProvider;
		this.hwSecureElement = hwSecureElement;
		this.hwKeyStore = hwKeyStore;
		this.hwTokenProvider = hwTokenProvider;
		this.dataStore = dataStore;
		this.stickerPackDatabase = stickerPackDatabase;

	}

	public UnlockSecurityKeyUseCase createInstance() {
		return newInstance(schedulerProvider, hwSecureElement, hwKeyStore, hwTokenProvider, dataStore, stickerPackDatabase);
	}

	/**
	 * get() runs on all six providers before the constructor does, so a provider that throws stops
	 * creation before the use case exists.
	 */
	public static UnlockSecurityKeyUseCase newInstance(
			Provider<com.evnevik.domain.scheduling.SchedulerProvider> schedulerProvider,
			Provider<PairedPinStorage> hwSecureElement,
			Provider<PairedSecurityKeyStorage> hwKeyStore,
			Provider<EncryptedSessionStorage> hwTokenProvider,
			Provider<com.evnevik.data.security.SecretDeriver> dataStore,
			Provider<com.evnevik.data.profilemetadata.ProfileMetaDataStore> stickerPackDatabase
	) {
		return new UnlockSecurityKeyUseCase(
				schedulerProvider.get(), hwSecureElement.get(), hwKeyStore.get(), hwTokenProvider.get(), dataStore.get(), stickerPackDatabase.get()
		);
	}

	/**
	 * Only stores the providers; none of them is asked for a value until get is called on the
	 * returned factory.
	 */
	public static com.evnevik.domain.session.StickerPackSessionFactory create(
			Provider<com.evnevik.domain.scheduling.SchedulerProvider> schedulerProvider,
			Provider<PairedPinStorage> hwSecureElement,
			Provider<PairedSecurityKeyStorage> hwKeyStore,
			Provider<EncryptedSessionStorage> hwTokenProvider,
			Provider<com.evnevik.data.security.SecretDeriver> dataStore,
			Provider<com.evnevik.data.profilemetadata.ProfileMetaDataStore> stickerPackDatabase
	) {
		return new StickerPackSessionFactory(schedulerProvider, hwSecureElement, hwKeyStore, hwTokenProvider, dataStore, stickerPackDatabase);
	}
}
