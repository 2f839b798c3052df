/*
 * Dagger factory that creates a new LogoutUseCase on each get(). Each dependency is pulled from
 * its Provider at that moment, not when the factory is built. create wraps the three providers,
 * and newInstance performs the construction.
 */
package com.evnevik.data.logout;

import dagger.internal.Factory;

import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {

	/**
	 * Providers are stored rather than their values, so each get() resolves the dependencies anew.
	 */
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<ProfileMetaData> profileMetaDataProvider;
	private final Provider<ProfileLogoutLogic> profileLogoutLogicProvider;

	@Override
	public LogoutUseCase get() {
		return this.createLogoutUseCase();
	}

	public LogoutUseCaseFactory(
		Provider<SchedulerProvider> schedulerProvider,
		Provider<ProfileMetaData> profileMetaDataProvider,
		Provider<ProfileLogoutLogic> profileLogoutLogicProvider) {
		this.schedulerProvider = schedulerProvider;
		this.profileMetaDataProvider = profileMetaDataProvider;
		this.profileLogoutLogicProvider = profileLogoutLogicProvider;
	}

	public LogoutUseCase createLogoutUseCase() {
		// Nothing is cached here; repeated calls return distinct LogoutUseCase instances.
		return newInstance(this.schedulerProvider, this.profileMetaDataProvider, this.profileLogoutLogicProvider);
	}

	public static LogoutUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileMetaData> profileMetaDataProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider) {
		// Providers are resolved in constructor parameter order: scheduler, profile metadata,
		// logout logic.
		return new LogoutUseCase(schedulerProvider.get(), profileMetaDataProvider.get(), profileLogoutLogicProvider.get());
	}

	public static LogoutUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileMetaData> profileMetaDataProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider) {
		// Static creation entry point; it only stores the providers and resolves none of them
		// until get() is called.
		return new LogoutUseCaseFactory(schedulerProvider, profileMetaDataProvider, profileLogoutLogicProvider);
	}
}
