/*
 * Handles burn-on-read share setting events in three steps that lookup runs in order. First it
 * passes the changed setting to a conversation repository method. Then it builds a technical
 * message and hands it, with the refetched conversation, to createSaveAndFlushMessage. Last, it
 * looks up a profile and publishes it on the stream getUpdatedProfilesEvents exposes. Any failure
 * stops the remaining steps and is logged by ErrorLogger, then swallowed, so the Completable
 * lookup returns never signals an error. Share setting subtypes that updateConversationByEvent
 * does not recognise skip only the first step.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.event.BurnOnReadCopyAndShareMessagesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareFilesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareImagesAndVideosChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareSettingEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.common.ProfileNameFormatter;

import java.io.IOException;
import com.j.core.report.CrashReporter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import timber.log.Timber;

public final class ProfileEventHandler extends AbstractMessageSaver {
    private final ConversationRepository conversationRepository;
    private final MessageContentMapper technicalMessageFactory;
    private final ProfileNameFormatter technicalMessageProvider;
    /**
     * Hot stream created per handler; profiles pushed before a subscriber arrives are not replayed
     * to it.
     */
    private final PublishProcessor<Profile> updatedProfilesEventsStream;

    @Override
    public boolean hasProfile(DomainEvent event) {
        // Accepts any BurnOnReadShareSettingEvent, including subtypes that
        // updateConversationByEvent has no branch for.
        return event instanceof BurnOnReadShareSettingEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        Timber.d("processEvent %s", event);
        // The casts run when lookup is called, outside the error handling, so a non-matching event
        // throws to the caller instead of being logged. updateConversationByEvent is also called
        // right here, so its else-branch report fires even if the result is never subscribed.
        Completable result = updateConversationByEvent(event).andThen(processShareValue((BurnOnReadShareSettingEvent) event)).andThen(updateProfiles((BurnOnReadShareSettingEvent) event)).doOnError(ErrorLogger.INSTANCE).onErrorComplete();
        return result;
    }

    public final Flowable<Profile> getUpdatedProfilesEvents() {
        return this.updatedProfilesEventsStream;
    }

    private final Completable updateConversationByEvent(DomainEvent event) {
        Completable setConversationState;
        if (event instanceof BurnOnReadCopyAndShareMessagesChangedEvent) {
            BurnOnReadCopyAndShareMessagesChangedEvent copyAndShareEvent = (BurnOnReadCopyAndShareMessagesChangedEvent) event;
            // Copy-and-share goes to updateConversationState with the conversation id, sender id
            // and enabled flag; the other two branches pass the same three values to different
            // repository methods.
            setConversationState = this.conversationRepository.updateConversationState(copyAndShareEvent.getConversationId(), event.getSenderId(), copyAndShareEvent.isShareEnabled());
            return setConversationState;
        } else if (event instanceof BurnOnReadShareImagesAndVideosChangedEvent) {
            BurnOnReadShareImagesAndVideosChangedEvent imagesAndVideosEvent = (BurnOnReadShareImagesAndVideosChangedEvent) event;
            setConversationState = this.conversationRepository.setConversationArchived(imagesAndVideosEvent.getConversationId(), event.getSenderId(), imagesAndVideosEvent.isShareEnabled());
            return setConversationState;
        } else if (event instanceof BurnOnReadShareFilesChangedEvent) {
            BurnOnReadShareFilesChangedEvent filesEvent = (BurnOnReadShareFilesChangedEvent) event;
            setConversationState = this.conversationRepository.setConversationPinned(filesEvent.getConversationId(), event.getSenderId(), filesEvent.isShareEnabled());
            return setConversationState;
        } else {
            // Other subtypes pass canHandle but are only logged here. They get the same
            // Completable.complete() value the burn-on-read handler returns when it skips an update.
            CrashReporter.report("Not handled event type: " + event);
            // Returning a completed Completable lets lookup continue with the message and profile
            // steps.
            setConversationState = Completable.complete();
            return setConversationState;
        }
    }

    private final Completable processShareValue(final BurnOnReadShareSettingEvent event) {
        // The conversation is fetched again here, after updateConversationByEvent has completed.
        Completable result = this.conversationRepository.findConversation(event.getConversationId()).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) throws IOException {
                return updateShareValue((Conversation) o);
            }

            public final Completable updateShareValue(Conversation it) throws IOException {
                // An IOException thrown while building the content makes the chain error, which
                // lookup logs and turns into completion, so updateProfiles is skipped.
                return ProfileEventHandler.access$sendShareValue(ProfileEventHandler.this, it, event);
            }
        });
        return result;
    }

    /**
     * The fourth parameter (expiry) is left null here. BurnOnReadEventHandler fills
     * that slot with the event's persistedAt.
     */
    private final Completable sendShareValue(Conversation conversation, BurnOnReadShareSettingEvent event) throws IOException {
        // Leaves the expiry argument of createSaveAndFlushMessage null
        return createSaveAndFlushMessage(conversation, buildProfileState(conversation, event), event.getSenderId(), null);
    }

    private final MessageContent buildProfileState(Conversation conversation, BurnOnReadShareSettingEvent event) throws IOException {
        // Uses formatNameWithStyle and the single-argument toMessageContent, so no ContentType is
        // chosen here, unlike in the burn-on-read handler.
        return this.technicalMessageFactory.toMessageContent(this.technicalMessageProvider.formatNameWithStyle(conversation, event));
    }

    private final Completable updateProfiles(BurnOnReadShareSettingEvent event) {
        // Looks up by conversation id and sender id; the profile found is pushed to subscribers at
        // subscription time, and the element itself is then dropped by ignoreElement.
        Completable result = this.conversationRepository.findConversationByProfile(event.getConversationId(), event.getSenderId()).map(new Function() {
            @Override
            public Object apply(Object o) {
                emitProfile((Profile) o);
                // map must return a non-null value in RxJava 2; Unit is returned here and later
                // discarded by ignoreElement.
                return kotlin.Unit.INSTANCE;
            }

            public final void emitProfile(Profile it) {
                ProfileEventHandler.access$getUpdatedProfilesEventsStream$p(ProfileEventHandler.this).onNext(it);
            }
        }).ignoreElement();
        return result;
    }

    public ProfileEventHandler(IncomingMessageProcessor incommingMessageConsumer, MessageRepository chatMessageRepository, MessageFactory plainChatMessageFactory, ConversationRepository conversationRepository, MessageContentMapper technicalMessageFactory, ProfileNameFormatter technicalMessageProvider) {
        // The superclass receives the message factory before the repository, the reverse of this
        // constructor's order.
        super(incommingMessageConsumer, plainChatMessageFactory, chatMessageRepository);
        this.conversationRepository = conversationRepository;
        this.technicalMessageFactory = technicalMessageFactory;
        this.technicalMessageProvider = technicalMessageProvider;
        this.updatedProfilesEventsStream = PublishProcessor.create();
    }

    /**
     * Static bridges that let the anonymous Functions reach the private sendShareValue and the
     * stream field.
     */
    public static final /* synthetic */ Completable access$sendShareValue(ProfileEventHandler $this, Conversation it, BurnOnReadShareSettingEvent event) throws IOException {
        return $this.sendShareValue(it, event);
    }

    public static final /* synthetic */ PublishProcessor access$getUpdatedProfilesEventsStream$p(ProfileEventHandler $this) {
        return $this.updatedProfilesEventsStream;
    }
}
