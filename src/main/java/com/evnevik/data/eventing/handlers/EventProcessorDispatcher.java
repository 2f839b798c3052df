/*
 * Routes a DomainEvent to every registered ProfileLookup that claims it and merges their work into
 * one Completable. The constructor fixes the list of lookups: eight handlers always, plus the two
 * burn-on-read handlers only when the matching FeatureToggle flags are on when the constructor
 * runs. lookup then streams that list, keeps the handlers whose hasProfile accepts the event, and
 * calls lookup on each of them.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.FeatureToggle;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EventProcessorDispatcher implements ProfileLookupSource {

	private final List<ProfileLookup> processors;

	public EventProcessorDispatcher(
			DeviceAddedHandler deviceAddedForProfileProcessor,
			ContactRequestHandler contactRequestCreatedProcessor,
			ProfilesAddedHandler profilesAddedToConversationProcessor,
			ConversationRenameHandler conversationNameUpdatedProcessor,
			DeviceDeletedHandler deviceDeletedProcessor,
			ProfileUpdateHandler profileDeletedProcessor,
			MessageEditedHandler messageEditedProcessor,
			IncomingMessageHandler invalidEventWithFallbackProcessor,
			BurnOnReadEventHandler burnOnReadProcessor,
			ProfileEventHandler burnOnReadShareChangeProcessor) {
		processors = CollectionsKt.mutableListOf(new ProfileLookup[]{
				deviceAddedForProfileProcessor,
				contactRequestCreatedProcessor,
				profilesAddedToConversationProcessor,
				conversationNameUpdatedProcessor,
				deviceDeletedProcessor,
				profileDeletedProcessor,
				messageEditedProcessor,
				invalidEventWithFallbackProcessor
		});
		// The flags are read only here, so toggling a feature later does not change a dispatcher
		// that is already built.
		if (FeatureToggle.getInstance().isBurnOnReadEnabled()) {
			processors.add(burnOnReadProcessor);
		}
		if (FeatureToggle.getInstance().isBurnOnReadShareChangeEnabled()) {
			processors.add(burnOnReadShareChangeProcessor);
		}
	}

	@Override
	public Completable lookup(final DomainEvent tungstenEvent) {
		Observable<ProfileLookup> source = Observable.fromIterable(processors);
		Predicate<ProfileLookup> accepts = tungstenEventProcessor -> tungstenEventProcessor.hasProfile(tungstenEvent);
		Function<ProfileLookup, Completable> process = tungstenEventProcessor -> tungstenEventProcessor.lookup(tungstenEvent);
		// flatMapCompletable merges the matching handlers' Completables and completes once all of
		// them complete, erroring as soon as any one fails; if no handler accepts the event, the
		// result completes at once.
		Completable result = source.filter(accepts).flatMapCompletable(process);
		return result;
	}
}
