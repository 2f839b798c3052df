package com.evnevik.data.di;

import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.util.android.ForegroundTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Field names do not match their types. Go by the types: ConnectivityMonitor, MessageRepository,
 * ProfileMetaData and ForegroundTracker, in that order.
 */
public final class ComposedUseCaseFactory implements Factory<NetworkConnectionStatusMonitor> {
	private final DataModule3 module;
	private final Provider<ConnectivityMonitor> draftRepositoryProvider;
	private final Provider<MessageRepository> attachmentConfigProvider;
	private final Provider<ProfileMetaData> scheduleSourceProvider;
	private final Provider<ForegroundTracker> androidUtilsProvider;
	
	public ComposedUseCaseFactory(DataModule3 module, Provider<ConnectivityMonitor> draftRepositoryProvider,
			Provider<MessageRepository> attachmentConfigProvider, Provider<ProfileMetaData> scheduleSourceProvider,
			Provider<ForegroundTracker> androidUtilsProvider) {
		this.module = module;
		this.draftRepositoryProvider = draftRepositoryProvider;
		this.attachmentConfigProvider = attachmentConfigProvider;
		this.scheduleSourceProvider = scheduleSourceProvider;
		this.androidUtilsProvider = androidUtilsProvider;
	}
	
	@Override
	public NetworkConnectionStatusMonitor get() {
		return createFromProviders(module, draftRepositoryProvider, attachmentConfigProvider, scheduleSourceProvider, androidUtilsProvider);
	}
	
	public static NetworkConnectionStatusMonitor createFromProviders(DataModule3 instance,
			Provider<ConnectivityMonitor> draftRepositoryProvider,
			Provider<MessageRepository> attachmentConfigProvider, Provider<ProfileMetaData> scheduleSourceProvider,
			Provider<ForegroundTracker> androidUtilsProvider) {
		// All four providers are resolved on every get(), so each call may pass fresh dependencies
		// to the module.
		return provideComposedUseCase(instance, draftRepositoryProvider.get(), attachmentConfigProvider.get(), scheduleSourceProvider.get(), androidUtilsProvider.get());
	}
	
	public static ComposedUseCaseFactory create(DataModule3 module,
			Provider<ConnectivityMonitor> draftRepositoryProvider,
			Provider<MessageRepository> attachmentConfigProvider, Provider<ProfileMetaData> scheduleSourceProvider,
			Provider<ForegroundTracker> androidUtilsProvider) {
		return new ComposedUseCaseFactory(module, draftRepositoryProvider, attachmentConfigProvider, scheduleSourceProvider, androidUtilsProvider);
	}
	
	/**
	 * Arguments reach provideFeatureCache by position in the same type order. Because the four
	 * types differ, reordering them breaks compilation rather than the wiring.
	 */
	public static NetworkConnectionStatusMonitor provideComposedUseCase(DataModule3 instance,
			ConnectivityMonitor draftRepo, MessageRepository attachmentConfig,
			ProfileMetaData scheduleSource, ForegroundTracker androidUtils) {
		// A null from provideFeatureCache is rejected at once with NullPointerException.
		return Preconditions.checkNotNull(instance.provideFeatureCache(draftRepo, attachmentConfig, scheduleSource, androidUtils), "Cannot return null from a non-@Nullable @Provides method");
	}
}
