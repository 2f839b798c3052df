/*
 * Turns server events into domain events and sends local events back out. Pending events arrive by
 * paged HTTP fetch, and live ones arrive as websocket messages whose command name is "event". Both
 * sources feed processEnvelope, which filters each envelope, decrypts its body through the
 * conversation repository and parses it with eventMapper; any failure is replaced by an
 * InvalidEvent, so neither stream errors on one bad event. Outgoing events are mapped to a payload
 * by payloadMapper, and encrypted ones get their key material from a newly created group
 * conversation. Acknowledgements go out one at a time, each wrapped in a batch request tagged with
 * the current label.
 */
package com.evnevik.data.eventing;

import android.util.Pair;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.eventing.sync.BatchAcknowledgementRequest;
import com.evnevik.data.eventing.sync.EventAcknowledgement;
import com.evnevik.data.eventing.sync.EventFetchRequest.EncryptedPayload;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventEnvelope;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventFetchParams;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventPayload;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.ConversationDetails;
import com.evnevik.domain.conversations.models.DeviceKey;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ConversationEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.InvalidEvent;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.observer.Observer;
import com.evnevik.util.DateTimesKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import timber.log.Timber;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventRepositoryImpl implements ConversationStore {

    /**
     * Event types that shouldIgnore matches by exact string; the HashSet gives constant-time
     * lookup.
     */
    private static final Set<String> CONTACT_REQUEST_TYPES = new HashSet<>(Arrays.asList("contact_request_created", "contact_request_accepted",
            "contact_request_rejected", "contact_request_removed"));

    private final Labeled labeled;

    private final EventingApi eventingApi;

    /**
     * Serves the incoming side: it parses envelopes in parseOrInvalid. It also builds the Observer
     * used to encrypt outgoing conversation events.
     */
    private final EventMapper eventMapper;

    private final ProfileService profileService;

    private final Serializer serializer;

    /**
     * Used only to turn a DomainEvent into an outgoing EventPayload.
     */
    private final EventMapper payloadMapper;

    private final ConversationRepository conversationRepository;

    private final SodiumKeyGenerator keyGenerator;

    /**
     * Id of the current profile. isOtherProfile calls equals on it, so it must not be null, and it
     * is also passed to createGroupConversation.
     */
    private final String currentProfileId;

    private final MessageSession messageSession;

    public EventRepositoryImpl(Labeled labeled, EventingApi eventingApi, EventMapper eventMapper, MessageSession messageSession,
                               ProfileService profileService, Serializer serializer, EventMapper payloadMapper,
                               ConversationRepository conversationRepository,
                               SodiumKeyGenerator keyGenerator,
                               String currentProfileId) {
        this.labeled = labeled;
        this.eventingApi = eventingApi;
        this.eventMapper = eventMapper;
        this.messageSession = messageSession;
        this.profileService = profileService;
        this.serializer = serializer;
        this.payloadMapper = payloadMapper;
        this.conversationRepository = conversationRepository;
        this.keyGenerator = keyGenerator;
        this.currentProfileId = currentProfileId;
    }

    @Override
    public Single<List<DomainEvent>> getAllEvents() {
        // Each page's data entries carry the envelope in params.eventJson. flatMapSingle
        // subscribes to every envelope's Single as it arrives, so the list follows completion
        // order, which matches server order only when each processEnvelope Single finishes
        // synchronously.
        return PagedFetcher.fetchAllPages(eventingApi::getNotHandledEvents)
                .flatMap(page -> Observable.fromIterable(page.data))
                .map(response -> response.params.eventJson)
                .flatMapSingle(this::processEnvelope)
                .toList();
    }

    @Override
    public Observable<DomainEvent> observeEvents() {
        // Only messages whose commandName is exactly "event" pass, and their params node is
        // deserialised into EventFetchParams. Because processEnvelope ends in onErrorReturnItem,
        // one bad message does not end the subscription.
        return messageSession.incomingMessages()
                .filter((Predicate<WebSocketResponse>) response -> "event".equals(response.commandName))
                .map(response -> serializer.fromNode(response.params, EventFetchParams.class))
                .map(params -> params.eventJson)
                .flatMapSingle(this::processEnvelope)
                .toObservable();
    }

    @Override
    public Completable ackEvent(DomainEvent event) {
        // A single success acknowledgement; sendAck puts it into a one-element batch.
        Timber.d("Acking event %s with success", event.getEventId());
        return sendAck(EventAcknowledgement.success(event.getEventId()));
    }

    @Override
    public Completable ackEventWithError(DomainEvent event, String error) {
        Timber.d("Acking event %s with error: %s", event.getEventId(), error);
        return sendAck(EventAcknowledgement.failure(event.getEventId(), error));
    }

    @Override
    public Single<DomainEvent> storeEvent(DomainEvent event) {
        return profileService.saveEvent(event);
    }

    @Override
    public Single<Optional<DomainEvent>> findLastEvent(DomainEvent event) {
        // Queries by type and target when the event has a target id, and by type alone otherwise.
        // Every error becomes Optional.empty(), so callers cannot tell an absent event from a
        // failed lookup.
        return (event.getTargetId() != null ? profileService.getLatestEventForObject(event.getType(), event.getTargetId()) : profileService.getLatestEvent(event.getType()))
                .map(Optional::of)
                .onErrorReturn(t -> Optional.empty());
    }

    @Override
    public Completable sendEvent(DomainEvent event) {
        // The payload goes out unencrypted through the same createEvent call that sendEncryptedEvent uses
        // after encrypting.
        return payloadSingle(event)
                .flatMapCompletable(eventingApi::createEvent);
    }

    @Override
    public Completable sendEncryptedEvent(ConversationEvent event, List<String> profileIds) {
        // Uses the same send path as sendEvent, except that the payload first gains an
        // encryptedBody built from a group conversation for profileIds.
        return preparePayload(event, profileIds)
                .flatMapCompletable(eventingApi::createEvent);
    }

    private Single<EventPayload> preparePayload(ConversationEvent event, List<String> profileIds) {
        // observerFor runs inside the lambda, so the Observer is built only after toPayload
        // succeeds.
        return payloadSingle(event)
                .flatMap((Function<EventPayload, SingleSource<? extends EventPayload>>) payload -> encryptWithKeys(observerFor(event), profileIds, payload));
    }

    private Observer observerFor(ConversationEvent event) {
        return eventMapper.toDomainEvent(event);
    }

    private Single<EventPayload> payloadSingle(DomainEvent event) {
        // fromCallable defers toPayload until subscription and turns any exception from it into an
        // error of the Single instead of a throw at call time.
        return Single.fromCallable(() -> payloadMapper.toPayload(event));
    }

    // Own-profile events of any other type fail the filter and fall back to an invalid event.
    private Single<DomainEvent> processEnvelope(EventEnvelope envelope) {
        // The filter keeps envelopes for which shouldIgnore returns true, and toSingle raises
        // NoSuchElementException for the rest, which the doOnError logs. invalidEvent(envelope) is
        // evaluated when this chain is assembled, so an InvalidEvent is built for every envelope,
        // and decryption and repository errors also end in that same item.
        return Single.just(envelope)
                .doOnSuccess(received -> {
                    Timber.i("Received event %s from %s (current profile %s)", received.payloadJson.eventId, received.profileId, currentProfileId);
                })
                .filter((Predicate<EventEnvelope>) this::shouldIgnore)
                .toSingle()
                .doOnSuccess(received -> {
                    Timber.d("Will process event %s", received.payloadJson.eventId);
                })
                .doOnError(throwable -> {
                    Timber.d("Won't process own event %s", envelope.payloadJson.eventId);
                })
                .flatMap((Function<EventEnvelope, SingleSource<DomainEvent>>) received -> decryptPayload(received.deviceMulticastId, received.profileId, received)
                        .doOnError(t -> {
                            Timber.i("Cannot decrypt event %s: %s", envelope.payloadJson.eventId, t.getMessage());
                        }))
                .doOnSuccess(e -> {
                    Timber.d("Decrypted event %s", e.getEventId());
                })
                .onErrorReturnItem(invalidEvent(envelope));
    }

    private boolean shouldIgnore(EventEnvelope envelope) {
        // Returns true when any check matches. isOtherProfile is the only check that looks beyond
        // the event type. Example: a "profile_deleted" envelope from the current profile returns
        // true, and so does an envelope of any type from another profile id.
        return isDeviceDeleted(envelope.payloadJson.eventType)
                || isProfileDeleted(envelope.payloadJson.eventType)
                || isContactRequest(envelope.payloadJson.eventType)
                || isOtherProfile(envelope)
                || isSettingUpdate(envelope.payloadJson.eventType);
    }

    private DomainEvent invalidEvent(EventEnvelope envelope) {
        // generatedAt and persistedAt hold seconds and are converted with fromSeconds; the
        // sender's profile id is kept on the invalid event.
        return new InvalidEvent(envelope.payloadJson.eventId, DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
                DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt), envelope.profileId);
    }

    private boolean isProfileDeleted(String eventType) {
        return "profile_deleted".equals(eventType);
    }

    private boolean isDeviceDeleted(String eventType) {
        return "device_deleted".equals(eventType);
    }

    private boolean isContactRequest(String eventType) {
        return CONTACT_REQUEST_TYPES.contains(eventType);
    }

    private boolean isOtherProfile(EventEnvelope envelope) {
        // A null envelope profileId counts as another profile, since equals on the current id
        // returns false for it.
        return !currentProfileId.equals(envelope.profileId);
    }

    private boolean isSettingUpdate(String type) {
        // Each type is matched by exact, case-sensitive string comparison.
        return "conversation_message_burn_on_read_time_updated".equals(type)
                || "conversation_copy_and_share_messages_setting_updated".equals(type)
                || "conversation_share_files_setting_updated".equals(type)
                || "conversation_share_images_and_videos_setting_updated".equals(type);
    }

    private Pair observerWithKeys(Observer eventDomain) throws Exception {
        // Pairs the serialised Observer with freshly generated keys. Because Pair is raw,
        // createGroup must cast first to String and second to CipherParams; a generateKeys result
        // of another type fails there with a ClassCastException, which surfaces as an error of the
        // Single.
        return new Pair<>(serializer.toJson(eventDomain), keyGenerator.generateKeys());
    }

    private Single<EventPayload> encryptWithKeys(Observer eventDomain, List<String> profileIds, EventPayload payload) {
        // Each call generates new keys and creates a new group conversation, and the returned
        // details supply the fields that are copied into the payload.
        return Single.fromCallable(() -> observerWithKeys(eventDomain))
                .flatMap((Function<Pair, SingleSource<ConversationDetails>>) pair -> createGroup(profileIds, pair))
                .map(details -> toEncryptedPayload(payload, details));
    }

    private SingleSource createGroup(List<String> profileIds, Pair pair) throws Exception {
        // The serialised Observer goes in as the first argument and the generated keys as the
        // cipher parameters, followed by currentProfileId and the recipients' profileIds.
        return conversationRepository.createGroupConversation(
                (String) pair.first,
                (CipherParams) pair.second,
                currentProfileId,
                profileIds
        );
    }

    /**
     * Mutates the given payload and returns it. The conversation id becomes encryptedPayload, each
     * member becomes a deviceId-to-encryptedKey entry, and the conversation name becomes the
     * initialization vector; buildDetails applies the reverse mapping. Two members with the same
     * device id leave only the later key.
     */
    private static EventPayload toEncryptedPayload(EventPayload payload, ConversationDetails details) throws Exception {
        EncryptedPayload encrypted = new EncryptedPayload();
        encrypted.encryptedPayload = details.getId();
        Map<String, String> encryptedKeys = new HashMap<>();
        for (DeviceKey deviceKey : details.getMembers()) {
            encryptedKeys.put(deviceKey.getDeviceId(), deviceKey.getEncryptedKey());
        }
        encrypted.encryptionKeys = encryptedKeys;
        encrypted.initializationVector = details.getName();
        payload.encryptedBody = encrypted;
        return payload;
    }

    /**
     * processEnvelope passes the envelope's deviceMulticastId as devicePublicKeyId and its
     * profileId as sourceProfileId. An error from createConversation propagates to processEnvelope
     * instead of going through parseOrInvalid.
     */
    private Single<DomainEvent> decryptPayload(String devicePublicKeyId, String sourceProfileId, EventEnvelope envelope) {
        return decryptBody(devicePublicKeyId, sourceProfileId, envelope.payloadJson.encryptedBody)
                .map(body -> parseOrInvalid(envelope, body));
    }

    private Single<Optional<String>> decryptBody(String multicastId, String sourceId, EncryptedPayload body) {
        // A missing body or an empty encryptedPayload skips the repository and yields
        // Optional.empty(), which parseOrInvalid hands to parseEvent as a body with no decrypted
        // text.
        if (body == null || body.encryptedPayload.isEmpty()) {
            return Single.just(Optional.empty());
        }

        // buildDetails runs inside fromCallable, so its exceptions become errors that
        // processEnvelope logs and turns into an invalid event.
        return Single.fromCallable(() -> buildDetails(body, multicastId, sourceId))
                .flatMap((Function<ConversationDetails, SingleSource<String>>) conversationRepository::createConversation)
                .map(Optional::of);
    }

    private static ConversationDetails buildDetails(EncryptedPayload body, String multicastId, String sourceId) throws Exception {
        // Each map entry becomes a DeviceKey; for example, {"d1": "k1"} yields one DeviceKey("d1",
        // "k1"). Member order follows the map's iteration order.
        List<DeviceKey> keys = Stream.of(body.encryptionKeys)
                .map((com.annimon.stream.function.Function<Map.Entry, DeviceKey>) EventRepositoryImpl::toDeviceKey)
                .toList();
        // The fields mirror toEncryptedPayload: the vector becomes the name and the payload
        // becomes the id. The multicast id is carried in the description and the source profile in
        // the avatar URL.
        return new ConversationDetails.ConversationDetailsBuilder()
                .setName(body.initializationVector)
                .setMembers(keys)
                .setId(body.encryptedPayload)
                .setDescription(multicastId)
                .setAvatarUrl(sourceId)
                .build();
    }

    private static DeviceKey toDeviceKey(Map.Entry entry) {
        return new DeviceKey((String) entry.getKey(), (String) entry.getValue());
    }

    private DomainEvent parseOrInvalid(EventEnvelope envelope, Optional<String> decrypted) {
        // Any exception from parseEvent or from validate is logged, and the event is replaced by
        // an invalid event, so a parse failure never errors the stream.
        try {
            DomainEvent domainEvent = eventMapper.parseEvent(envelope, decrypted);
            domainEvent.validate();
            return domainEvent;
        } catch (Exception e) {
            Timber.e(e, "Cannot process event");
            return invalidEvent(envelope);
        }
    }

    private Completable sendAck(EventAcknowledgement ack) {
        Timber.v("Sending ACK via HTTP %s, status: %s", ack.id, ack.status);
        // The label from labeled tags the batch. Each acknowledgement still costs one
        // performBatchAck call, because the list holds a single entry.
        BatchAcknowledgementRequest request = new BatchAcknowledgementRequest(labeled.getLabel(), Collections.singletonList(ack));
        return eventingApi.performBatchAck(request);
    }

}
