/*
 * Supplies the ConversationRepository by passing an EventingRepository to
 * DataModule3.bindConversationRepository. get() defers to createFromProvider, which resolves the
 * provider each time and hands the result to provideConversationRepository for the null check.
 */
package com.evnevik.data.di;

import com.evnevik.data.eventing.EventingRepository;
import com.evnevik.domain.conversation2.ConversationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventingRepositoryFactory implements Factory<ConversationRepository> {
	private final DataModule3 module;
	private final Provider<EventingRepository> eventingProvider;
	
	public EventingRepositoryFactory(DataModule3 module, Provider<EventingRepository> eventingProvider) {
		this.module = module;
		this.eventingProvider = eventingProvider;
	}
	
	@Override
	public ConversationRepository get() {
		return createFromProvider(module, eventingProvider);
	}
	
	public static ConversationRepository createFromProvider(DataModule3 instance,
			Provider<EventingRepository> eventingProvider) {
		return provideConversationRepository(instance, eventingProvider.get());
	}
	
	/**
	 * create stores its arguments only; the EventingRepository provider is not asked yet.
	 */
	public static EventingRepositoryFactory create(DataModule3 module, Provider<EventingRepository> eventingProvider) {
		return new EventingRepositoryFactory(module, eventingProvider);
	}
	
	public static ConversationRepository provideConversationRepository(DataModule3 instance,
			EventingRepository eventing) {
		// Whatever object bindConversationRepository returns is what callers receive; only a null
		// return is rejected, with a NullPointerException.
		return Preconditions.checkNotNull(instance.bindConversationRepository(eventing), "Cannot return null from a non-@Nullable @Provides method");
	}
}
