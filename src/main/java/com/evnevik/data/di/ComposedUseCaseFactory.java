/*
 * Supplies a NetworkConnectionStatusMonitor by resolving four dependencies from providers and
 * handing them to DataModule3.provideFeatureCache. get() forwards the stored module and providers
 * to createFromProviders, which calls each provider's get() once per request and passes the
 * resolved objects to provideComposedUseCase. That method rejects a null result from the module.
 * Only the injected module and providers are kept, so each get() repeats the whole resolution.
 */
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
 * Builds the monitor from ConnectivityMonitor, MessageRepository, ProfileMetaData and
 * ForegroundTracker, in that order.
 */
public final class ComposedUseCaseFactory implements Factory<NetworkConnectionStatusMonitor> {
	private final DataModule3 module;
	private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
	private final Provider<MessageRepository> messageRepositoryProvider;
	private final Provider<ProfileMetaData> profileMetaDataProvider;
	private final Provider<ForegroundTracker> foregroundTrackerProvider;
	
	public ComposedUseCaseFactory(DataModule3 module, Provider<ConnectivityMonitor> connectivityMonitorProvider,
			Provider<MessageRepository> messageRepositoryProvider, Provider<ProfileMetaData> profileMetaDataProvider,
			Provider<ForegroundTracker> foregroundTrackerProvider) {
		this.module = module;
		this.connectivityMonitorProvider = connectivityMonitorProvider;
		this.messageRepositoryProvider = messageRepositoryProvider;
		this.profileMetaDataProvider = profileMetaDataProvider;
		this.foregroundTrackerProvider = foregroundTrackerProvider;
	}
	
	@Override
	public NetworkConnectionStatusMonitor get() {
		return createFromProviders(module, connectivityMonitorProvider, messageRepositoryProvider, profileMetaDataProvider, foregroundTrackerProvider);
	}
	
	public static NetworkConnectionStatusMonitor createFromProviders(DataModule3 instance,
			Provider<ConnectivityMonitor> connectivityMonitorProvider,
			Provider<MessageRepository> messageRepositoryProvider, Provider<ProfileMetaData> profileMetaDataProvider,
			Provider<ForegroundTracker> foregroundTrackerProvider) {
		// Java evaluates these arguments left to right, so if an earlier provider throws, the
		// later ones are never asked and the module is not called.
		return provideComposedUseCase(instance, connectivityMonitorProvider.get(), messageRepositoryProvider.get(), profileMetaDataProvider.get(), foregroundTrackerProvider.get());
	}
	
	/**
	 * create only wraps the providers; nothing is resolved until get() is called on the returned
	 * factory.
	 */
	public static ComposedUseCaseFactory create(DataModule3 module,
			Provider<ConnectivityMonitor> connectivityMonitorProvider,
			Provider<MessageRepository> messageRepositoryProvider, Provider<ProfileMetaData> profileMetaDataProvider,
			Provider<ForegroundTracker> foregroundTrackerProvider) {
		return new ComposedUseCaseFactory(module, connectivityMonitorProvider, messageRepositoryProvider, profileMetaDataProvider, foregroundTrackerProvider);
	}
	
	public static NetworkConnectionStatusMonitor provideComposedUseCase(DataModule3 instance,
			ConnectivityMonitor connectivityMonitor, MessageRepository messageRepository,
			ProfileMetaData profileMetaData, ForegroundTracker foregroundTracker) {
		// A null from provideFeatureCache makes checkNotNull throw a NullPointerException with
		// this message, so the component never injects a null monitor.
		return Preconditions.checkNotNull(instance.provideFeatureCache(connectivityMonitor, messageRepository, profileMetaData, foregroundTracker), "Cannot return null from a non-@Nullable @Provides method");
	}
}
