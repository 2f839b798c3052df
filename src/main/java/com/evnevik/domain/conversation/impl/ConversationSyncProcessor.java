/*
 * Applies conversation domain events from two sources: live pushes from the store, and a full
 * re-fetch each time the connection comes up. Each event is stored and then acked. start
 * subscribes to both sources, and each connected or Tor-connected status calls syncEvents, which
 * replaces any fetch still running and handles the fetched events one at a time in persistedAt
 * order. processEvent runs handleEvent, then storeEvent and ackEvent, and turns any failure into
 * ackEventWithError so neither stream ends on an error. handleEvent compares the event with the
 * stored last event of its kind to decide whether the lookup source sees it.
 */
package com.evnevik.domain.conversation.impl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.annimon.stream.Optional;
import com.evnevik.domain.connectivity.ConnectionState;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.ConversationNameUpdatedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.InvalidEvent;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.event.ProfilesAddedToConversationEvent;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.util.List;
import com.j.core.report.CrashReporter;
import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import timber.log.Timber;

public class ConversationSyncProcessor implements LifecycleObserver {
    private final ConversationStore conversationStore;
    private final NetworkConnectionStatusMonitor connectivity;
    private final SchedulerProvider schedulers;
    /**
     * Only handleEvent uses this, passing each dispatched event to its lookup.
     */
    private final ProfileLookupSource eventRecorder;
    /**
     * Holds the current full-sync run. It stays outside disposables so that a new sync can cancel
     * the previous one without touching the live subscriptions.
     */
    private Disposable refreshDisposable;
    private CompositeDisposable disposables;

    public ConversationSyncProcessor(ConversationStore conversationStore, NetworkConnectionStatusMonitor connectivity, SchedulerProvider schedulers, ProfileLookupSource eventRecorder) {
        this.conversationStore = conversationStore;
        this.connectivity = connectivity;
        this.schedulers = schedulers;
        this.eventRecorder = eventRecorder;
    }

    @Override
    public void start() {
        Timber.d("Start processing");

        // A disposed CompositeDisposable takes no new subscriptions, so each start builds a fresh
        // one. stop relies on this having run first.
        disposables = new CompositeDisposable();

        // flatMapCompletable handles live events concurrently, unlike the ordered concatMap in
        // syncEvents.
        Disposable sub = conversationStore.observeEvents().flatMapCompletable(this::processEvent).subscribeOn(schedulers.io()).subscribe();
        disposables.add(sub);

        // This chain has no subscribeOn, so syncEvents runs on the status stream's thread, while
        // the fetch itself subscribes on io. A repeated connected emission restarts the sync.
        sub = connectivity.statusStream()
                        .doOnNext(state -> Timber.d("Network state changed: %s", state))
                        .filter((Predicate<ConnectionState>) state -> state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTED_VIA_TOR)
                        .subscribe(state -> syncEvents());
        disposables.add(sub);
    }

    @Override
    public void stop() {
        Timber.d("Stop processing");
        disposables.dispose();
        // The running sync is not in the composite, so it is disposed separately.
        disposeSync();
    }

    Completable processEvent(DomainEvent event) {
        Timber.d("Processing event %s: %s", event.getEventId(), event.getType());
        // Invalid events are only acked with an error and never stored. onErrorComplete keeps a
        // failed ack from ending the stream.
        if (event instanceof InvalidEvent) {
            return conversationStore.ackEventWithError(event, "Event type is not supported").onErrorComplete(); //update status of invalid event
        }

        // A dismissed event still reaches storeEvent and ackEvent, because handleEvent emits it
        // either way. onErrorResumeNext acks any failure with its message, and the final
        // onErrorComplete also drops a failure of that ack.
        return handleEvent(event)
                        .flatMap(conversationStore::storeEvent)
                        .flatMapCompletable(conversationStore::ackEvent)
                        .onErrorResumeNext(e -> conversationStore.ackEventWithError(event, e.getMessage()))
                        .onErrorComplete();
    }

    private void syncEvents() {
        // Cancels a sync left from an earlier connect, so only the newest fetch applies events.
        disposeSync();
        // Events are sorted by getPersistedAt so each type's last stored event advances in order.
        // Out-of-order processing would make later events look older and get dismissed.
        refreshDisposable = conversationStore.getAllEvents()
                        .doOnSuccess(eventList -> Timber.d("Fetched %s events from REST endpoint", eventList.size()))
                        .flatMapObservable((List<DomainEvent> eventList) -> Observable.fromIterable(eventList))
                        .sorted((t1, t2) -> t1.getPersistedAt().compareTo(t2.getPersistedAt()))
                        .concatMapCompletable(this::processEvent)
                        .subscribeOn(schedulers.io())
                        .subscribe();
    }

    private void disposeSync() {
        // The field is null until the first sync runs.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    private Single<DomainEvent> handleEvent(DomainEvent event) {
        // When shouldDispatch rejects the event, filter leaves an empty Maybe, flatMapCompletable
        // completes without calling lookup, and andThen still yields the event. The comparison
        // therefore gates only the lookup.
        return loadLastEvent(event)
                        .filter((Predicate<Optional<DomainEvent>>) lastEventOpt -> shouldDispatch(event, lastEventOpt))
                        .map(lastEventOpt -> keepEvent(event, lastEventOpt))
                        .doOnSuccess((Consumer<DomainEvent>) dispatchedEvent -> Timber.i("Dispatching event %s", dispatchedEvent.getEventId()))
                        .flatMapCompletable(eventRecorder::lookup)
                        .andThen(Single.just(event));
    }

    private boolean shouldDispatch(DomainEvent event, Optional<DomainEvent> lastEventOpt) {
        return isNewerThanLast(event, lastEventOpt);
    }

    /**
     * An empty value dispatches. Otherwise the event is dismissed on a class mismatch, an older
     * generatedAt, or the same event id. An equal generatedAt with a different id passes.
     */
    private boolean isNewerThanLast(DomainEvent event, Optional<DomainEvent> lastEventOpt) {
        if (!lastEventOpt.isPresent()) {
            return true;
        }

        DomainEvent lastEvent = lastEventOpt.get();

        if (lastEvent.getClass() != event.getClass()) {
            CrashReporter.report("Unexpected type returned by getLastEventOfTheSameType()");
            Timber.e("Unexpected type returned by getLastEventOfTheSameType(), expected: %s, got: %s", event.getClass().getSimpleName(), lastEvent.getClass().getSimpleName());
            return false;
        }

        if (event.getGeneratedAt().isBefore(lastEvent.getGeneratedAt())) {
            Timber.i("Dismissing event %s , as it is older than the last event of its type", event);
            return false;
        }

        if (event.getEventId().equals(lastEvent.getEventId())) {
            Timber.i("Dismissing event %s , as it is already handled", event);
            return false;
        }

        return true;
    }

    private Single<Optional<DomainEvent>> loadLastEvent(DomainEvent event) {
        // The stored event passes keepIfNotSuperseded first, then keepIfNotDuplicate, which may
        // empty it so the event dispatches without any comparison.
        return loadLastEventOfType(event)
                        .map(lastEventOpt -> keepIfNotDuplicate(event, lastEventOpt));
    }

    // an empty result lets the event pass the comparison with the stored one
    private Optional keepIfNotDuplicate(DomainEvent event, Optional lastEventOpt) throws Exception {
        if (!isNewForType(event, lastEventOpt)) {
            return Optional.empty();
        }
        return lastEventOpt;
    }

    private Single<Optional<DomainEvent>> loadLastEventOfType(DomainEvent event) {
        return conversationStore.findLastEvent(event)
                        .map(lastEventOpt -> keepIfNotSuperseded(event, lastEventOpt));
    }

    private Optional keepIfNotSuperseded(DomainEvent event, Optional lastEventOpt) throws Exception {
        if (!isNotSuperseded(lastEventOpt, event)) {
            // the event itself when both events are burn-on-read time updates carrying the same
            // time, so the id check dismisses it.
            return Optional.of(event);
        }
        return lastEventOpt;
    }

    private boolean isNotSuperseded(Optional<DomainEvent> lastEventOpt, DomainEvent event) {
        if (!lastEventOpt.isPresent()) {
            return true;
        }

        DomainEvent lastEvent = lastEventOpt.get();

        boolean bothBurnOnReadUpdates = lastEvent instanceof BurnOnReadTimeChangedEvent && event instanceof BurnOnReadTimeChangedEvent;
        if (bothBurnOnReadUpdates) {
            // A pair of updates carrying the same time counts as superseded. Any other pair, or no
            // stored event, does not.
            return !((BurnOnReadTimeChangedEvent) lastEvent).hasSameBurnOnReadTime((BurnOnReadTimeChangedEvent) event);
        }
        return true;
    }

    /**
     * Returning true keeps the stored event for comparison, and false empties it. For example, a
     * message_edited event for message M in conversation C against a stored edit of M in C keeps
     * it, so an older generatedAt dismisses the event. Against a stored edit in another
     * conversation the value is emptied and the event dispatches.
     */
    private boolean isNewForType(DomainEvent event, Optional<DomainEvent> lastEventOpt) {
        if (!lastEventOpt.isPresent()) {
            return false;
        }

        String type = event.getType();

        // The casts assume that the type string matches the class of both events. A
        // ClassCastException fails the chain, and processEvent then acks the event with the
        // exception's message.
        switch (type) {
            case "profiles_added_to_conversation":
                return isSameParticipants((ProfilesAddedToConversationEvent) event, (ProfilesAddedToConversationEvent) lastEventOpt.get());
            case "conversation_name_updated":
                return isSameNameUpdate((ConversationNameUpdatedEvent) event, (ConversationNameUpdatedEvent) lastEventOpt.get());
            case "message_edited":
                return isSameMessageEdit((MessageEditedEvent) event, (MessageEditedEvent) lastEventOpt.get());
            case "conversation_message_burn_on_read_time_updated":
                // Burn-on-read time updates skip the timestamp and id checks, unless the event
                // itself stands in for a stored one carrying the same time.
                return lastEventOpt.get() == event;
            default:
                // Types not listed always keep the stored event for comparison.
                return true;
        }
    }

    private boolean isSameParticipants(ProfilesAddedToConversationEvent event, ProfilesAddedToConversationEvent lastEvent) {
        return event.getConversationId().equals(lastEvent.getConversationId());
    }

    private boolean isSameNameUpdate(ConversationNameUpdatedEvent event, ConversationNameUpdatedEvent lastEvent) {
        return event.getConversationId().equals(lastEvent.getConversationId());
    }

    private boolean isSameMessageEdit(MessageEditedEvent event, MessageEditedEvent lastEvent) {
        // The payload and its original message are read directly, so both events need them.
        return event.getConversationId().equals(lastEvent.getConversationId()) && event.getDecryptedPayload().getOriginalMessage().getId().equals(lastEvent.getDecryptedPayload().getOriginalMessage().getId());
    }

    /**
     * Ignores the stored event and passes the incoming one on unchanged.
     */
    private static DomainEvent keepEvent(DomainEvent event, Optional lastEventOpt) throws Exception {
        return event;
    }
}
