package com.evnevik.data.notifications;

import a.a.c_2;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.repository.SettingsStore;

import javax.a.a_2;

/**
 * Holds four providers. Each get() calls every one of them and builds a new
 * NotificationsRepository, so nothing is cached here.
 */
public final class NotificationsRepository_Factory implements c_2<NotificationsRepository> {
	private final a_2<NotificationsApi> apiProvider;
	private final a_2<Labeled> deviceInfoProvider;
	private final a_2<SettingsStore> preferencesProvider;
	private final a_2<ProfileMetaData> converterProvider;

	public NotificationsRepository_Factory(a_2<NotificationsApi> apiProvider,
                                           a_2<Labeled> deviceInfoProvider,
                                           a_2<SettingsStore> preferencesProvider,
                                           a_2<ProfileMetaData> converterProvider) {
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
	 * Same as get(), which calls it.
	 */
	public NotificationsRepository createInstance() {
		return provideInstance(apiProvider, deviceInfoProvider, preferencesProvider, converterProvider);
	}

	public static NotificationsRepository provideInstance(a_2<NotificationsApi> apiProvider,
                                                          a_2<Labeled> deviceInfoProvider,
                                                          a_2<SettingsStore> preferencesProvider,
                                                          a_2<ProfileMetaData> converterProvider) {
		// The providers are resolved here, at creation time and not when stored, so each
		// repository gets whatever instances the providers return at that moment.
		return new NotificationsRepository(apiProvider.get(), deviceInfoProvider.get(), preferencesProvider.get(), converterProvider.get());
	}

	/**
	 * Static entry point, equivalent to calling the constructor with the same four providers.
	 */
	public static NotificationsRepository_Factory create(a_2<NotificationsApi> apiProvider,
                                                         a_2<Labeled> deviceInfoProvider,
                                                         a_2<SettingsStore> preferencesProvider,
                                                         a_2<ProfileMetaData> converterProvider) {
		return new NotificationsRepository_Factory(apiProvider, deviceInfoProvider, preferencesProvider, converterProvider);
	}
}
