/*
 * Handles burn-on-read time change events in a fixed order. lookup fetches the event's
 * conversation and calls updateBurnOnReadTime unless a stored event is newer. It then builds a
 * technical message for the change and hands it, with the conversation, to
 * createSaveAndFlushMessage. Last, it publishes the event on the stream that getBurnOnReadEvents
 * exposes. Each step is a lazy Rx stage that starts only after the previous one completes, so an
 * error in any step skips the rest and reaches whoever subscribes to lookup's result. The
 * anonymous Functions reach private members through the static access$ bridges at the bottom of
 * the class.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.data.messaging.group.model.content.ContentType;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.common.ProfileNameFormatter;

import java.io.IOException;
import com.annimon.stream.Optional;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import timber.log.Timber;

public final class BurnOnReadEventHandler extends AbstractMessageSaver {
    private final ConversationRepository conversationRepository;
    /**
     * Hot stream, one per handler instance; a subscriber only sees events published after it
     * subscribes, and nothing is replayed.
     */
    private final PublishProcessor<BurnOnReadTimeChangedEvent> burnOnReadEventsStream;
    private final MessageContentMapper technicalMessageFactory;
    private final ProfileNameFormatter technicalMessageProvider;
    private final ConversationStore eventRepository;

    @Override
    public boolean hasProfile(DomainEvent event) {
        // Claims only BurnOnReadTimeChangedEvent; lookup relies on this check having passed before
        // it casts.
        return event instanceof BurnOnReadTimeChangedEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        Timber.d("processEvent %s", event);
        // The cast runs when lookup is called, not on subscription, so any other event type throws
        // ClassCastException straight to the caller.
        final BurnOnReadTimeChangedEvent burnOnReadEvent = (BurnOnReadTimeChangedEvent) event;
        Completable result = findConversation(burnOnReadEvent.getConversationId()).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return bindEventTo((Conversation) o);
            }

            public final Single bindEventTo(Conversation oldConversation) {
                // Runs the time update first and then re-emits the conversation fetched before it,
                // so the technical message is built from that earlier fetch.
                return BurnOnReadEventHandler.access$processLastEvent(BurnOnReadEventHandler.this, burnOnReadEvent).andThen((SingleSource) Single.just(oldConversation));
            }
        }).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) throws IOException {
                return applyUpdate((Conversation) o);
            }

            public final Completable applyUpdate(Conversation oldConversation) throws IOException {
                // An IOException thrown here while building the message turns into an onError of
                // the chain, so the event is then not published.
                return BurnOnReadEventHandler.access$buildConversationUpdate(BurnOnReadEventHandler.this, oldConversation, burnOnReadEvent);
            }
        }).andThen(sendReadEvent(burnOnReadEvent));
        return result;
    }

    public final Flowable<BurnOnReadTimeChangedEvent> getBurnOnReadEvents() {
        return this.burnOnReadEventsStream;
    }

    private final Completable sendReadEvent(final BurnOnReadTimeChangedEvent event) {
        // fromAction defers onNext until subscription, after the earlier steps have finished;
        // calling this method alone emits nothing.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                BurnOnReadEventHandler.access$getBurnOnReadEventsStream$p(BurnOnReadEventHandler.this).onNext(event);
            }
        });
    }

    private final Single<Conversation> findConversation(String conversationId) {
        return this.conversationRepository.findConversation(conversationId);
    }

    /**
     * Skips updateBurnOnReadTime when isLastEventChanged is true. Otherwise it updates by the event's
     * conversation id and burn-on-read time, and that time may be null.
     */
    private final Completable processLastEvent(final BurnOnReadTimeChangedEvent event) {
        // findLastEvent is asked with this event itself, and its Optional result decides whether
        // updateBurnOnReadTime is called.
        Completable result = this.eventRepository.findLastEvent((DomainEvent) event).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                return handleLastEvent((Optional) o);
            }

            public final CompletableSource handleLastEvent(Optional<DomainEvent> optionalEvent) {
                // Nothing to update when the stored last event is newer than this one
                if (BurnOnReadEventHandler.access$isLastEventChanged(BurnOnReadEventHandler.this, event, optionalEvent)) {
                    // A skipped update still completes normally, so lookup goes on to build the
                    // technical message and publish the event.
                    return Completable.complete();
                }
                return BurnOnReadEventHandler.access$getConversationRepository$p(BurnOnReadEventHandler.this).updateBurnOnReadTime(event.getConversationId(), event.getMessageBurnOnReadTime());
            }
        });
        return result;
    }

    private final boolean isLastEventChanged(BurnOnReadTimeChangedEvent event, Optional<DomainEvent> optionalEvent) {
        // An empty Optional or equal timestamps give false, so the update runs. Example: a stored
        // event at 10:05 and an incoming one at 10:00 give true, while incoming 10:05 against
        // stored 10:05 gives false.
        return optionalEvent.isPresent() && optionalEvent.get().getGeneratedAt().isAfter((ChronoLocalDateTime) event.getGeneratedAt());
    }

    private final Completable buildConversationUpdate(Conversation oldConversation, BurnOnReadTimeChangedEvent event) throws IOException {
        // The event's sender id and persistedAt are passed along with the built content to the
        // inherited createSaveAndFlushMessage.
        return createSaveAndFlushMessage(oldConversation, buildTechnicalMessage(oldConversation, event), event.getSenderId(), event.getPersistedAt());
    }

    private final MessageContent buildTechnicalMessage(Conversation oldConversation, BurnOnReadTimeChangedEvent event) throws IOException {
        MessageContentMapper messageContentMapper;
        String payload;
        ContentType contentType;
        // A null burn-on-read time selects BURN_ON_READ_DISABLED and any other value selects
        // BURN_ON_READ_TIME_CHANGED; the payload comes from the same formatter call in both
        // branches.
        if (event.getMessageBurnOnReadTime() == null) {
            messageContentMapper = this.technicalMessageFactory;
            payload = this.technicalMessageProvider.formatNameWithTemplate(oldConversation, event);
            contentType = ContentType.BURN_ON_READ_DISABLED;
        } else {
            messageContentMapper = this.technicalMessageFactory;
            payload = this.technicalMessageProvider.formatNameWithTemplate(oldConversation, event);
            contentType = ContentType.BURN_ON_READ_TIME_CHANGED;
        }
        return messageContentMapper.toMessageContent(payload, contentType);
    }

    public BurnOnReadEventHandler(IncomingMessageProcessor incommingMessageConsumer, MessageRepository chatMessageRepository, MessageFactory plainChatMessageFactory, ConversationRepository conversationRepository, MessageContentMapper technicalMessageFactory, ProfileNameFormatter technicalMessageProvider, ConversationStore eventRepository) {
        // The superclass takes the message factory before the repository, the reverse of this
        // constructor's parameter order.
        super(incommingMessageConsumer, plainChatMessageFactory, chatMessageRepository);
        this.conversationRepository = conversationRepository;
        this.technicalMessageFactory = technicalMessageFactory;
        this.technicalMessageProvider = technicalMessageProvider;
        this.eventRepository = eventRepository;
        // Created once per handler, so each instance has its own separate event stream.
        this.burnOnReadEventsStream = PublishProcessor.create();
    }

    /**
     * The static bridges below let the anonymous Functions and the Action in this class reach its
     * private fields and methods; each one only forwards to the member on the given instance.
     */
    public static final /* synthetic */ PublishProcessor access$getBurnOnReadEventsStream$p(BurnOnReadEventHandler $this) {
        return $this.burnOnReadEventsStream;
    }

    public static final /* synthetic */ Completable access$processLastEvent(BurnOnReadEventHandler $this, BurnOnReadTimeChangedEvent event) {
        return $this.processLastEvent(event);
    }

    public static final /* synthetic */ Completable access$buildConversationUpdate(BurnOnReadEventHandler $this, Conversation conversation, BurnOnReadTimeChangedEvent event) throws IOException {
        return $this.buildConversationUpdate(conversation, event);
    }

    public static final /* synthetic */ boolean access$isLastEventChanged(BurnOnReadEventHandler $this, BurnOnReadTimeChangedEvent event, Optional optionalEvent) {
        return $this.isLastEventChanged(event, optionalEvent);
    }

    public static final /* synthetic */ ConversationRepository access$getConversationRepository$p(BurnOnReadEventHandler $this) {
        return $this.conversationRepository;
    }
}
