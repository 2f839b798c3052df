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

/**
 * Handles BurnOnReadTimeChangedEvent. For the event's conversation it runs the last-event check,
 * saves a technical message, then publishes the event to getBurnOnReadEvents subscribers.
 */
public final class BurnOnReadEventHandler extends AbstractMessageSaver {
    private final ConversationRepository conversationRepository;
    private final c.a.i.c_2<BurnOnReadTimeChangedEvent> burnOnReadEventsStream;
    private final MessageContentMapper technicalMessageFactory;
    private final ProfileNameFormatter technicalMessageProvider;
    private final ConversationStore eventRepository;

    @Override
    public boolean canHandle(DomainEvent event) {
        return event instanceof BurnOnReadTimeChangedEvent;
    }

    @Override
    public c.a.b_2 processEvent(DomainEvent event) {
        h.a.a_2.b("processEvent %s", event);
        final BurnOnReadTimeChangedEvent burnOnReadEvent = (BurnOnReadTimeChangedEvent) event;
        // The conversation is looked up once. processLastEvent runs first and the same loaded
        // conversation is then handed on to buildConversationUpdate, so it is not read again.
        c.a.b_2 result = getConversation2(burnOnReadEvent.getConversationId()).a(new c.a.d.g_2() {
            @Override
            public Object apply(Object o) {
                return bindEventTo((Conversation) o);
            }

            public final c.a.w bindEventTo(Conversation oldConversation) {
                return BurnOnReadEventHandler.access$processLastEvent(BurnOnReadEventHandler.this, burnOnReadEvent).a((c.a.y) c.a.w.a(oldConversation));
            }
        }).d(new c.a.d.g_2() {
            @Override
            public Object apply(Object o) throws IOException {
                return applyUpdate((Conversation) o);
            }

            public final c.a.b_2 applyUpdate(Conversation oldConversation) throws IOException {
                return BurnOnReadEventHandler.access$buildConversationUpdate(BurnOnReadEventHandler.this, oldConversation, burnOnReadEvent);
            }
        }).b((c.a.d_2) sendReadEvent(burnOnReadEvent));
        return result;
    }

    /**
     * Returns the one stream created in the constructor, so every caller shares the same instance.
     */
    public final c.a.f_2<BurnOnReadTimeChangedEvent> getBurnOnReadEvents() {
        return this.burnOnReadEventsStream;
    }

    private final c.a.b_2 sendReadEvent(final BurnOnReadTimeChangedEvent event) {
        return c.a.b_2.a(new c.a.d.a_2() {
            @Override
            public final void run() {
                BurnOnReadEventHandler.access$getBurnOnReadEventsStream$p(BurnOnReadEventHandler.this).onNext(event);
            }
        });
    }

    private final c.a.w<Conversation> getConversation2(String conversationId) {
        return this.conversationRepository.findConversation(conversationId);
    }

    /**
     * Skips updateUnreadCount when isLastEventChanged is true. Otherwise it updates by the event's
     * conversation id and burn-on-read time, and that time may be null.
     */
    private final c.a.b_2 processLastEvent(final BurnOnReadTimeChangedEvent event) {
        c.a.b_2 result = this.eventRepository.findLastEvent((DomainEvent) event).d(new c.a.d.g_2() {
            @Override
            public Object apply(Object o) {
                return handleLastEvent((com.b.a.f_2) o);
            }

            public final c.a.d_2 handleLastEvent(com.b.a.f_2<DomainEvent> optionalEvent) {
                // Nothing to update when the stored last event is newer than this one
                if (BurnOnReadEventHandler.access$isLastEventChanged(BurnOnReadEventHandler.this, event, optionalEvent)) {
                    return (c.a.d_2) c.a.b_2.a();
                }
                return (c.a.d_2) BurnOnReadEventHandler.access$getConversationRepository$p(BurnOnReadEventHandler.this).updateUnreadCount(event.getConversationId(), event.getMessageBurnOnReadTime());
            }
        });
        return result;
    }

    /**
     * True only when optionalEvent.c() holds and the stored event's generatedAt gives true under
     * b() against this event's generatedAt. A false from either part lets the unread update go
     * ahead.
     */
    private final boolean isLastEventChanged(BurnOnReadTimeChangedEvent event, com.b.a.f_2<DomainEvent> optionalEvent) {
        return optionalEvent.c() && optionalEvent.b().getGeneratedAt().b((org.c.a.a.b_2) event.getGeneratedAt());
    }

    private final c.a.b_2 buildConversationUpdate(Conversation oldConversation, BurnOnReadTimeChangedEvent event) throws IOException {
        // The technical message is stamped with the event's sender and persistedAt.
        // ProfileEventHandler leaves that slot at its default instead.
        return createAndSaveMessage(oldConversation, buildTechnicalMessage(oldConversation, event), event.getSenderId(), event.getPersistedAt());
    }

    /**
     * A null burn-on-read time yields BURN_ON_READ_DISABLED and any other value yields
     * BURN_ON_READ_TIME_CHANGED. Mapper and payload are the same in both branches, so only the
     * content type depends on the null check.
     */
    private final MessageContent buildTechnicalMessage(Conversation oldConversation, BurnOnReadTimeChangedEvent event) throws IOException {
        MessageContentMapper messageContentMapper;
        String payload;
        ContentType contentType;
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

    /**
     * super takes the message factory before the message repository, the reverse of this
     * constructor's parameter order. The events stream is created fresh for each handler instance.
     */
    public BurnOnReadEventHandler(IncomingMessageProcessor incommingMessageConsumer, MessageRepository chatMessageRepository, MessageFactory plainChatMessageFactory, ConversationRepository conversationRepository, MessageContentMapper technicalMessageFactory, ProfileNameFormatter technicalMessageProvider, ConversationStore eventRepository) {
        super(incommingMessageConsumer, plainChatMessageFactory, chatMessageRepository);
        this.conversationRepository = conversationRepository;
        this.technicalMessageFactory = technicalMessageFactory;
        this.technicalMessageProvider = technicalMessageProvider;
        this.eventRepository = eventRepository;
        this.burnOnReadEventsStream = c.a.i.c_2.j();
    }

    /**
     * These static bridges let the anonymous callbacks above reach this class's private members.
     * Each one only forwards to the member it names.
     */
    public static final /* synthetic */ c.a.i.c_2 access$getBurnOnReadEventsStream$p(BurnOnReadEventHandler $this) {
        return $this.burnOnReadEventsStream;
    }

    public static final /* synthetic */ c.a.b_2 access$processLastEvent(BurnOnReadEventHandler $this, BurnOnReadTimeChangedEvent event) {
        return $this.processLastEvent(event);
    }

    public static final /* synthetic */ c.a.b_2 access$buildConversationUpdate(BurnOnReadEventHandler $this, Conversation conversation, BurnOnReadTimeChangedEvent event) throws IOException {
        return $this.buildConversationUpdate(conversation, event);
    }

    public static final /* synthetic */ boolean access$isLastEventChanged(BurnOnReadEventHandler $this, BurnOnReadTimeChangedEvent event, com.b.a.f_2 optionalEvent) {
        return $this.isLastEventChanged(event, optionalEvent);
    }

    public static final /* synthetic */ ConversationRepository access$getConversationRepository$p(BurnOnReadEventHandler $this) {
        return $this.conversationRepository;
    }
}
