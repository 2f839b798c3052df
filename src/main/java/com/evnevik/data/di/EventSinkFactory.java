/*
 * Supplies a ConversationStore by passing an EventRepositoryImpl from its provider to
 * DataModule3.bindEventingSink. get() goes through createFromProvider, which resolves the provider
 * on each call, and provideEventSink turns a null module result into a NullPointerException.
 */
package com.evnevik.data.di;

import com.evnevik.data.eventing.EventRepositoryImpl;
import com.evnevik.domain.conversation2.ConversationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventSinkFactory implements Factory<ConversationStore> {
	private final DataModule3 module;
	private final Provider<EventRepositoryImpl> eventingSourceProvider;
	
	public EventSinkFactory(DataModule3 module, Provider<EventRepositoryImpl> eventingSourceProvider) {
		this.module = module;
		this.eventingSourceProvider = eventingSourceProvider;
	}
	
	@Override
	public ConversationStore get() {
		return createFromProvider(module, eventingSourceProvider);
	}
	
	public static ConversationStore createFromProvider(DataModule3 instance,
			Provider<EventRepositoryImpl> eventingSourceProvider) {
		return provideEventSink(instance, eventingSourceProvider.get());
	}
	
	/**
	 * create only stores the module and provider; resolution waits for get().
	 */
	public static EventSinkFactory create(DataModule3 module,
			Provider<EventRepositoryImpl> eventingSourceProvider) {
		return new EventSinkFactory(module, eventingSourceProvider);
	}
	
	public static ConversationStore provideEventSink(DataModule3 instance,
			EventRepositoryImpl eventingSource) {
		// Callers receive whatever object bindEventingSink returns for the repository, typed as
		// ConversationStore; only null is rejected.
		return Preconditions.checkNotNull(instance.bindEventingSink(eventingSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
