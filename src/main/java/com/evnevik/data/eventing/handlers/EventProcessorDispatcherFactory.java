/*
 * Builds an EventProcessorDispatcher from ten handler providers. The constructor, reached through
 * the static of method, only stores the providers; get() passes them to the static create, which
 * resolves every provider and hands the ten handlers to the dispatcher constructor. Unlike the
 * factories in com.evnevik.data.di, create here returns the dispatcher itself and of returns the
 * factory. Because all ten providers are resolved on each get(), the two burn-on-read handlers are
 * built even when the dispatcher leaves them out because their feature flags are off.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventProcessorDispatcherFactory implements Factory<EventProcessorDispatcher> {
	
	
	/**
	 * Provider for the handler placed first in the dispatcher's list; the fields below follow the
	 * dispatcher constructor's parameter order.
	 */
	private final Provider<DeviceAddedHandler> deviceAddedForProfileProcessorProvider;
	
	private final Provider<ContactRequestHandler> contactRequestCreatedProcessorProvider;
	
	private final Provider<ProfilesAddedHandler> profilesAddedToConversationProcessorProvider;
	
	private final Provider<ConversationRenameHandler> conversationNameUpdatedProcessorProvider;
	
	private final Provider<DeviceDeletedHandler> deviceDeletedProcessorProvider;
	
	/**
	 * Its handler is passed sixth, so it becomes the sixth lookup in the dispatcher's list.
	 */
	private final Provider<ProfileUpdateHandler> profileDeletedProcessorProvider;
	
	private final Provider<MessageEditedHandler> messageEditedProcessorProvider;
	
	/**
	 * Its handler is the last of the eight that the dispatcher registers regardless of feature
	 * flags.
	 */
	private final Provider<IncomingMessageHandler> invalidEventWithFallbackProcessorProvider;
	
	/**
	 * Resolved on every get(), but the dispatcher registers this handler only when burn-on-read is
	 * enabled in FeatureToggle.
	 */
	private final Provider<BurnOnReadEventHandler> burnOnReadProcessorProvider;
	
	/**
	 * Likewise resolved on every get(), and registered only when the burn-on-read share-change
	 * flag is enabled.
	 */
	private final Provider<ProfileEventHandler> burnOnReadShareChangeProcessorProvider;
	
	public EventProcessorDispatcherFactory(Provider<DeviceAddedHandler> deviceAddedForProfileProcessorProvider,
			Provider<ContactRequestHandler> contactRequestCreatedProcessorProvider,
			Provider<ProfilesAddedHandler> profilesAddedToConversationProcessorProvider, Provider<ConversationRenameHandler> conversationNameUpdatedProcessorProvider,
			Provider<DeviceDeletedHandler> deviceDeletedProcessorProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider,
			Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<IncomingMessageHandler> invalidEventWithFallbackProcessorProvider, Provider<BurnOnReadEventHandler> burnOnReadProcessorProvider,
			Provider<ProfileEventHandler> burnOnReadShareChangeProcessorProvider) {
		this.deviceAddedForProfileProcessorProvider = deviceAddedForProfileProcessorProvider;
		this.contactRequestCreatedProcessorProvider = contactRequestCreatedProcessorProvider;
		this.profilesAddedToConversationProcessorProvider = profilesAddedToConversationProcessorProvider;
		this.conversationNameUpdatedProcessorProvider = conversationNameUpdatedProcessorProvider;
		this.deviceDeletedProcessorProvider = deviceDeletedProcessorProvider;
		this.profileDeletedProcessorProvider = profileDeletedProcessorProvider;
		this.messageEditedProcessorProvider = messageEditedProcessorProvider;
		this.invalidEventWithFallbackProcessorProvider = invalidEventWithFallbackProcessorProvider;
		this.burnOnReadProcessorProvider = burnOnReadProcessorProvider;
		this.burnOnReadShareChangeProcessorProvider = burnOnReadShareChangeProcessorProvider;
	}
	
	@Override
	public EventProcessorDispatcher get() {
		// Each get() builds a new dispatcher, so each one reads the feature flags afresh when it
		// is constructed.
		return create(deviceAddedForProfileProcessorProvider, contactRequestCreatedProcessorProvider, profilesAddedToConversationProcessorProvider, conversationNameUpdatedProcessorProvider, deviceDeletedProcessorProvider, profileDeletedProcessorProvider, messageEditedProcessorProvider, invalidEventWithFallbackProcessorProvider, burnOnReadProcessorProvider, burnOnReadShareChangeProcessorProvider);
	}
	
	public static EventProcessorDispatcher create(Provider<DeviceAddedHandler> deviceAddedForProfileProcessorProvider,
			Provider<ContactRequestHandler> contactRequestCreatedProcessorProvider,
			Provider<ProfilesAddedHandler> profilesAddedToConversationProcessorProvider, Provider<ConversationRenameHandler> conversationNameUpdatedProcessorProvider,
			Provider<DeviceDeletedHandler> deviceDeletedProcessorProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider,
			Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<IncomingMessageHandler> invalidEventWithFallbackProcessorProvider, Provider<BurnOnReadEventHandler> burnOnReadProcessorProvider,
			Provider<ProfileEventHandler> burnOnReadShareChangeProcessorProvider) {
		// Providers are resolved left to right, so a provider that throws stops the later ones and
		// no dispatcher is built.
		return new EventProcessorDispatcher(deviceAddedForProfileProcessorProvider.get(), contactRequestCreatedProcessorProvider.get(), profilesAddedToConversationProcessorProvider.get(), conversationNameUpdatedProcessorProvider.get(), deviceDeletedProcessorProvider.get(), profileDeletedProcessorProvider.get(), messageEditedProcessorProvider.get(), invalidEventWithFallbackProcessorProvider.get(), burnOnReadProcessorProvider.get(), burnOnReadShareChangeProcessorProvider.get());
	}
	
	public static EventProcessorDispatcherFactory of(Provider<DeviceAddedHandler> deviceAddedForProfileProcessorProvider,
			Provider<ContactRequestHandler> contactRequestCreatedProcessorProvider,
			Provider<ProfilesAddedHandler> profilesAddedToConversationProcessorProvider, Provider<ConversationRenameHandler> conversationNameUpdatedProcessorProvider,
			Provider<DeviceDeletedHandler> deviceDeletedProcessorProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider,
			Provider<MessageEditedHandler> messageEditedProcessorProvider, Provider<IncomingMessageHandler> invalidEventWithFallbackProcessorProvider, Provider<BurnOnReadEventHandler> burnOnReadProcessorProvider,
			Provider<ProfileEventHandler> burnOnReadShareChangeProcessorProvider) {
		// of performs no resolution; handlers are first requested when get() is called.
		return new EventProcessorDispatcherFactory(deviceAddedForProfileProcessorProvider, contactRequestCreatedProcessorProvider, profilesAddedToConversationProcessorProvider, conversationNameUpdatedProcessorProvider, deviceDeletedProcessorProvider, profileDeletedProcessorProvider, messageEditedProcessorProvider, invalidEventWithFallbackProcessorProvider, burnOnReadProcessorProvider, burnOnReadShareChangeProcessorProvider);
	}
}
