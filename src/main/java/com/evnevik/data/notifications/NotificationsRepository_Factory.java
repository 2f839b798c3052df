/*
 * Dagger factory for NotificationsRepository. It keeps four providers, and on each get() it asks
 * every provider for a value at that moment and passes them in constructor order, so each call
 * yields a new repository. create() only wraps the providers; nothing is fetched from them until
 * get() or provideInstance runs.
 */
package com.evnevik.data.notifications;

import dagger.internal.Factory;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.repository.SettingsStore;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
	private final Provider<NotificationsApi> apiProvider;
	/**
	 * Supplies the Labeled value that the repository uses as commandIdSource for its request
	 * labels.
	 */
	private final Provider<Labeled> deviceInfoProvider;
	private final Provider<SettingsStore> preferencesProvider;
	private final Provider<ProfileMetaData> converterProvider;

	public NotificationsRepository_Factory(Provider<NotificationsApi> apiProvider,
                                           Provider<Labeled> deviceInfoProvider,
                                           Provider<SettingsStore> preferencesProvider,
                                           Provider<ProfileMetaData> converterProvider) {
		this.apiProvider = apiProvider;
		this.deviceInfoProvider = deviceInfoProvider;
		this.preferencesProvider = preferencesProvider;
		this.converterProvider = converterProvider;
	}

	@Override
	public NotificationsRepository get() {
		return createInstance();
	}

	/**
	 * Instance counterpart of provideInstance that reuses the stored providers.
	 */
	public NotificationsRepository createInstance() {
		return provideInstance(apiProvider, deviceInfoProvider, preferencesProvider, converterProvider);
	}

	/**
	 * Argument order must match the NotificationsRepository constructor: api, label source,
	 * settings store, then the profile metadata converter.
	 */
	public static NotificationsRepository provideInstance(Provider<NotificationsApi> apiProvider,
                                                          Provider<Labeled> deviceInfoProvider,
                                                          Provider<SettingsStore> preferencesProvider,
                                                          Provider<ProfileMetaData> converterProvider) {
		return new NotificationsRepository(apiProvider.get(), deviceInfoProvider.get(), preferencesProvider.get(), converterProvider.get());
	}

	public static NotificationsRepository_Factory create(Provider<NotificationsApi> apiProvider,
                                                         Provider<Labeled> deviceInfoProvider,
                                                         Provider<SettingsStore> preferencesProvider,
                                                         Provider<ProfileMetaData> converterProvider) {
		// Returns a new factory on every call, each bound to the given providers.
		return new NotificationsRepository_Factory(apiProvider, deviceInfoProvider, preferencesProvider, converterProvider);
	}
}
