package com.evnevik.data.eventing.mapper;

import com.annimon.stream.Optional;
import com.fasterxml.jackson.databind.JsonNode;
import com.evnevik.data.eventing.metadata.EventMetadata;
import com.evnevik.data.eventing.metadata.EventMetadata.EventMetadataBuilder;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventEnvelope;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventPayload;
import com.evnevik.data.eventing.sync.conversation.ConversationBurnOnReadSetting;
import com.evnevik.data.eventing.sync.conversation.ConversationCopyAndShareSetting;
import com.evnevik.data.eventing.sync.conversation.ConversationFallback;
import com.evnevik.data.eventing.sync.conversation.ConversationParticipants;
import com.evnevik.data.eventing.sync.conversation.ConversationReference;
import com.evnevik.data.eventing.sync.conversation.ConversationShareFilesSetting;
import com.evnevik.data.eventing.sync.conversation.ConversationShareImagesSetting;
import com.evnevik.data.eventing.sync.conversation.DeviceProfileBinding;
import com.evnevik.data.eventing.sync.conversation.DeviceReassignment;
import com.evnevik.data.eventing.sync.conversation.DeviceReassignmentRequest;
import com.evnevik.data.eventing.sync.conversation.EncryptedConversationName;
import com.evnevik.data.eventing.sync.conversation.MessageConversationFallback;
import com.evnevik.data.eventing.sync.conversation.MessageEdit;
import com.evnevik.data.eventing.sync.conversation.ProfileHandleTransferEvent;
import com.evnevik.data.eventing.sync.conversation.ProfileHandleTransferRequest;
import com.evnevik.data.eventing.sync.conversation.ProfileHandleTransferResponse;
import com.evnevik.data.eventing.sync.conversation.ProfileHandleTransferResult;
import com.evnevik.data.eventing.sync.conversation.ProfileReference;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.event.BurnOnReadCopyAndShareMessagesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareFilesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareImagesAndVideosChangedEvent;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.event.ContactRequestRejectedEvent;
import com.evnevik.domain.event.ContactRequestRemovedEvent;
import com.evnevik.domain.event.ConversationEvent;
import com.evnevik.domain.event.ConversationNameUpdatedEvent;
import com.evnevik.domain.event.DeviceAddedForProfileEvent;
import com.evnevik.domain.event.DeviceDeletedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.InvalidEventWithFallback;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.event.ProfileDeletedEvent;
import com.evnevik.domain.event.ProfilesAddedToConversationEvent;
import com.evnevik.domain.observer.Observer;
import com.evnevik.util.DateTimesKt;
import timber.log.Timber;

import java.io.IOException;

/**
 * The type strings in these switches are the keys for storage and sync. A new event type needs a
 * case in serializeEvent, serializeEditedText, parseEvent and fromEventRecord. Without one it
 * reaches a default branch, and that branch throws IllegalArgumentException everywhere except
 * parseEvent, where the event is handled as an invalid event with a fallback.
 */
public class EventMapper {

  /**
   * Used by every conversion: toJson writes a DTO, toTree turns that JSON into a JsonNode,
   * fromNode reads a sync body, and fromString reads stored strings and the separate conversation
   * payload.
   */
  private final Serializer json;

  /**
   * The serializer is the only dependency, so one instance can map events of every type.
   */
  public EventMapper(final Serializer json) {
    this.json = json;
  }

  /**
   * generatedAt and persistedAt are stored in seconds, eventType holds the type string,
   * payloadJson the serialized body, encryptedPayloadJson the serialized conversation payload
   * and associatedObjectId the target id. fromEventRecord reads the same fields back, so
   * changing one side means changing the other.
   */
  public EventMetadata toEventRecord(final DomainEvent event) {
    // Null is also the stored value for types that have no separate payload, because
    // serializeEditedText returns null for them.
    String payloadJson = null;
    String encryptedPayloadJson = null;

    // Only IOException is caught here. If the type is unknown, serializeEvent throws
    // IllegalArgumentException, which leaves this method before encryptedPayloadJson is computed.
    try {
      payloadJson = serializeEvent(event);
    } catch (final IOException ex) {
      // After a failed serialization, payloadJson stays null and the record is still built and returned.
      Timber.i(ex);
    }

    // The two serializations sit in separate try blocks, so an IOException in one does not stop
    // the other from running.
    try {
      // This runs after serializeEvent, so an unknown type has already thrown above. A failure
      // here is logged and leaves encryptedPayloadJson null, while payloadJson keeps its value.
      // For example, device_deleted returns null here and the record holds only payloadJson, while
      // message_edited fills both columns.
      encryptedPayloadJson = serializeEditedText(event);
    } catch (final IOException ex) {
      Timber.i(ex);
    }

    // Timestamps go through toSeconds here and come back through fromSeconds in every recordTo
    // method. The sender and target ids are copied as the event returns them.
    return new EventMetadataBuilder()
        .setId(event.getEventId())
        .setGeneratedAt(DateTimesKt.toSeconds(event.getGeneratedAt()))
        .setPersistedAt(DateTimesKt.toSeconds(event.getPersistedAt()))
        .setEventType(event.getType())
        .setPayloadJson(payloadJson)
        .setEncryptedPayloadJson(encryptedPayloadJson)
        .setSenderId(event.getSenderId())
        .setAssociatedObjectId(event.getTargetId())
        .build();
  }

  /**
   * Reads an event received during sync. The body JsonNode in envelope.payloadJson is parsed into
   * the type's DTO and copied into a domain event with the envelope's eventId and timestamps.
   * editValue carries the separately delivered conversation payload as a JSON string. Only
   * conversation_name_updated and message_edited call get on it, so it may be empty for every
   * other type. For those two, an empty value makes get throw before any parsing starts.
   */
  public DomainEvent parseEvent(final EventEnvelope envelope, final Optional<String> editValue
  ) throws IOException {
    // The envelope's profileId becomes the fourth constructor argument in every branch. That is
    // the slot the record path fills from getSenderId, which is where toEventRecord stores
    // getSenderId.
    switch (envelope.payloadJson.eventType) {
      case "profiles_added_to_conversation":
        return fromProfilesAdded(envelope);
      // new_other_device_added and new_my_device_added both build a DeviceAddedForProfileEvent. On
      // read, the only difference between them is the final flag: false for the other-device type
      // and true for the my-device type.
      case "new_other_device_added":
        return fromOtherDeviceAdded(envelope);
      case "conversation_name_updated":
        return fromConversationName(envelope, editValue.get());
      case "message_edited":
        return fromMessageEdited(envelope, editValue.get());
      case "contact_request_created":
        return fromContactRequestCreated(envelope);
      case "contact_request_accepted":
        return fromContactRequestAccepted(envelope);
      case "contact_request_rejected":
        return fromContactRequestRejected(envelope);
      case "contact_request_removed":
        return fromContactRequestRemoved(envelope);
      case "new_my_device_added":
        return fromNewDeviceAdded(envelope);
      case "device_deleted":
        return fromDeviceDeleted(envelope);
      case "profile_deleted":
        return fromProfileDeleted(envelope);
      case "conversation_message_burn_on_read_time_updated":
        return fromBurnOnReadSetting(envelope);
      case "conversation_copy_and_share_messages_setting_updated":
        return fromCopyAndShareSetting(envelope);
      case "conversation_share_images_and_videos_setting_updated":
        return fromShareImagesSetting(envelope);
      case "conversation_share_files_setting_updated":
        return fromShareFilesSetting(envelope);
      default:
        // There is no case for invalid_with_fallback, so that string and any unknown one both land
        // here. They produce an event only if the body holds a valid fallback.
        return fromInvalidEvent(envelope, envelope.payloadJson.eventType);
    }
  }

  /**
   * getEventType returns the type string that toEventRecord wrote with setEventType.
   * contact_request_created, contact_request_accepted, contact_request_rejected and
   * invalid_with_fallback have no case here, so records of those types fall to the default and
   * throw.
   */
  public DomainEvent fromEventRecord(final EventMetadata metadata) throws IOException {
    switch (metadata.getEventType()) {
      case "profiles_added_to_conversation":
        return recordToProfilesAdded(metadata);
      case "new_other_device_added":
        // The device flag is rebuilt from the type string, the same way parseEvent does it. The
        // DTOs written by toOtherDeviceAdded and toNewDeviceAdded are given only the profile and
        // device ids.
        return recordToOtherDeviceAdded(metadata);
      case "conversation_name_updated":
        return recordToConversationName(metadata);
      case "message_edited":
        return recordToMessageEdited(metadata);
      case "contact_request_removed":
        return recordToContactRequestRemoved(metadata);
      case "new_my_device_added":
        return recordToNewDeviceAdded(metadata);
      case "device_deleted":
        return recordToDeviceDeleted(metadata);
      case "profile_deleted":
        return recordToProfileDeleted(metadata);
      case "conversation_message_burn_on_read_time_updated":
        return recordToBurnOnReadSetting(metadata);
      case "conversation_copy_and_share_messages_setting_updated":
        return recordToCopyAndShareSetting(metadata);
      case "conversation_share_images_and_videos_setting_updated":
        return recordToShareImagesSetting(metadata);
      case "conversation_share_files_setting_updated":
        return recordToShareFilesSetting(metadata);
      default:
        throw unhandledEventType(metadata.getEventType());
    }
  }

  /**
   * Builds the outgoing form of an event. The body is the same JSON serializeEvent produces for
   * the record, reparsed into a JsonNode with toTree. Unlike toEventRecord, an IOException is not
   * caught here, an unknown type throws IllegalArgumentException, and the separate conversation
   * payload from serializeEditedText is not included. Timestamps are in seconds, which matches the
   * fromSeconds calls on the parse side.
   */
  public EventPayload toPayload(final DomainEvent domainEvent) throws IOException {
    final String json = serializeEvent(domainEvent);
    final JsonNode body = this.json.toTree(json);

    final EventPayload eventPayload = new EventPayload();

    eventPayload.eventId = domainEvent.getEventId();
    eventPayload.body = body;
    eventPayload.generatedAt = DateTimesKt.toSeconds(domainEvent.getGeneratedAt());
    eventPayload.persistedAt = DateTimesKt.toSeconds(domainEvent.getPersistedAt());
    // Every payload built here carries this fixed version string. No method in this class reads
    // the version back.
    eventPayload.version = "1.0.0";
    eventPayload.eventType = domainEvent.getType();

    return eventPayload;
  }

  /**
   * Builds the object for the separately carried conversation payload. It returns the same classes
   * that fromConversationName and fromMessageEdited parse editValue into. Only message_edited and
   * conversation_name_updated are accepted, and other types throw IllegalArgumentException. The
   * payload is cast to the class expected for the type, so a ConversationEvent whose payload has a
   * different class throws ClassCastException.
   */
  public Observer toDomainEvent(final ConversationEvent domainEvent) {
    switch (domainEvent.getType()) {
      case "message_edited":
        return toMessageEdit((MessageEditedEvent.EditPayload) domainEvent.getPayload());
      case "conversation_name_updated":
        return toEncryptedConversationName((ConversationNameUpdatedEvent.NamePayload) domainEvent
            .getPayload());
      default:
        throw unhandledEventType(domainEvent.getType());
    }
  }

  /**
   * Only the name is copied. fromConversationName reads getNewEncryptedName back and wraps it in a
   * NamePayload, so this field links the two methods.
   */
  private EncryptedConversationName toEncryptedConversationName(
      final ConversationNameUpdatedEvent.NamePayload payload
  ) {
    final EncryptedConversationName out = new EncryptedConversationName();
    out.setNewEncryptedName(payload.getName());
    return out;
  }

  /**
   * Flattens an EditPayload into a MessageEdit and converts sentAt and createdAt to seconds.
   * fromMessageEdited rebuilds OriginalMessage from the same getters and turns the times back with
   * fromSeconds. Of the edited message, only the text is carried.
   */
  private MessageEdit toMessageEdit(final MessageEditedEvent.EditPayload payload) {
    final MessageEdit out = new MessageEdit();

    final MessageEdit.OriginalMessage originalMessage = new MessageEdit.OriginalMessage();
    originalMessage.setId(payload.getOriginalMessage().getId());
    originalMessage.setConversationId(payload.getOriginalMessage().getConversationId());
    originalMessage.setSenderId(payload.getOriginalMessage().getSenderId());
    originalMessage.setSentAt(DateTimesKt.toSeconds(payload.getOriginalMessage().getSentAt()));
    originalMessage.setCreatedAt(DateTimesKt.toSeconds(payload.getOriginalMessage().getCreatedAt()));
    originalMessage.setText(payload.getOriginalMessage().getText());
    originalMessage.setRecipientIds(payload.getOriginalMessage().getRecipientIds());

    final MessageEdit.EditedMessageContent editedMessageContent =
        new MessageEdit.EditedMessageContent();
    editedMessageContent.setText(payload.getEditedMessage().getText());

    out.setOriginalMessage(originalMessage);
    out.setEditedMessage(editedMessageContent);

    return out;
  }

  /**
   * Picks the DTO for the type and serializes it. Each cast follows the type string, so an event
   * whose getType does not match its class throws ClassCastException. The conversation payload is
   * not part of this JSON. For example, a conversation_name_updated event yields JSON that holds
   * only its conversation id.
   */
  private String serializeEvent(DomainEvent event) throws IOException {
    switch (event.getType()) {
      case "profiles_added_to_conversation":
        return json.toJson(toProfilesAdded((ProfilesAddedToConversationEvent) event));
      case "new_other_device_added":
        return json.toJson(toOtherDeviceAdded((DeviceAddedForProfileEvent) event));
      // The two device-added types take the same event class but are written through different DTO
      // classes. The readers for each type must use the same class.
      case "new_my_device_added":
        return json.toJson(toNewDeviceAdded((DeviceAddedForProfileEvent) event));
      case "contact_request_created":
        return json.toJson(toContactRequestCreated((ContactRequestCreatedEvent) event));
      case "contact_request_accepted":
        return json.toJson(toContactRequestAccepted((ContactRequestAcceptedEvent) event));
      case "contact_request_rejected":
        return json.toJson(toContactRequestRejected((ContactRequestRejectedEvent) event));
      case "contact_request_removed":
        return json.toJson(toContactRequestRemoved((ContactRequestRemovedEvent) event));
      case "conversation_name_updated":
        return json.toJson(toConversationNameEvent((ConversationNameUpdatedEvent) event));
      // This type is written here but has no case in parseEvent or fromEventRecord. On the parse
      // side it is reached only through parseEvent's default branch.
      case "invalid_with_fallback":
        return json.toJson(toInvalidEvent((InvalidEventWithFallback) event));
      case "message_edited":
        return json.toJson(toMessageEditEvent((MessageEditedEvent) event));
      case "device_deleted":
        return json.toJson(toDeviceDeleted((DeviceDeletedEvent) event));
      case "profile_deleted":
        return json.toJson(toProfileDeleted((ProfileDeletedEvent) event));
      case "conversation_message_burn_on_read_time_updated":
        return json.toJson(toBurnOnReadSetting((BurnOnReadTimeChangedEvent) event));
      case "conversation_copy_and_share_messages_setting_updated":
        return json.toJson(toCopyAndShareSetting((BurnOnReadCopyAndShareMessagesChangedEvent) event));
      case "conversation_share_images_and_videos_setting_updated":
        return json.toJson(toShareImagesSetting((BurnOnReadShareImagesAndVideosChangedEvent) event));
      case "conversation_share_files_setting_updated":
        return json.toJson(toShareFilesSetting((BurnOnReadShareFilesChangedEvent) event));
      default:
        throw unhandledEventType(event.getType());
    }
  }

  // Only conversation events carry a separately serialized payload.
  private String serializeEditedText(DomainEvent event) throws IOException {
    // Each type known to serializeEvent is listed by name, so a newly added type also needs a case
    // here or this method throws.
    switch (event.getType()) {
      case "invalid_with_fallback":
      case "conversation_message_burn_on_read_time_updated":
      case "conversation_copy_and_share_messages_setting_updated":
      case "conversation_share_images_and_videos_setting_updated":
      case "conversation_share_files_setting_updated":
      case "profiles_added_to_conversation":
      case "new_other_device_added":
      case "new_my_device_added":
      case "device_deleted":
      case "profile_deleted":
      case "contact_request_created":
      case "contact_request_accepted":
      case "contact_request_rejected":
      case "contact_request_removed":
        return null;
      case "conversation_name_updated":
      case "message_edited":
        // The whole payload object is serialized, so recordToConversationName and
        // recordToMessageEdited read encryptedPayloadJson back directly as NamePayload and EditPayload.
        return json.toJson(((ConversationEvent) event).getPayload());
      default:
        throw unhandledEventType(event.getType());
    }
  }

  /**
   * The four contact request types use four DTO classes that share the same two handle fields.
   * Each reader parses the body with the class its writer uses here. For example, created pairs
   * with ProfileHandleTransferResponse in both directions, and accepted pairs with
   * ProfileHandleTransferRequest.
   */
  private ProfileHandleTransferResponse toContactRequestCreated(
      final ContactRequestCreatedEvent event
  ) {
    final ProfileHandleTransferResponse out = new ProfileHandleTransferResponse();
    out.fromProfileHandle = event.getFromProfileHandle();
    out.toProfileHandle = event.getToProfileHandle();
    return out;
  }

  private ProfileHandleTransferRequest toContactRequestAccepted(
      final ContactRequestAcceptedEvent event
  ) {
    final ProfileHandleTransferRequest out = new ProfileHandleTransferRequest();
    out.fromProfileHandle = event.getFromProfileHandle();
    out.toProfileHandle = event.getToProfileHandle();
    return out;
  }

  private ProfileHandleTransferResult toContactRequestRejected(
      final ContactRequestRejectedEvent event
  ) {
    final ProfileHandleTransferResult out = new ProfileHandleTransferResult();
    out.fromProfileHandle = event.getFromProfileHandle();
    out.toProfileHandle = event.getToProfileHandle();
    return out;
  }

  private ProfileHandleTransferEvent toContactRequestRemoved(
      final ContactRequestRemovedEvent event
  ) {
    final ProfileHandleTransferEvent out = new ProfileHandleTransferEvent();
    out.fromProfileHandle = event.getFromProfileHandle();
    out.toProfileHandle = event.getToProfileHandle();
    return out;
  }

  /**
   * Written for new_my_device_added. fromNewDeviceAdded and recordToNewDeviceAdded read a
   * DeviceReassignment back from this JSON.
   */
  private DeviceReassignment toNewDeviceAdded(final DeviceAddedForProfileEvent event) {
    final DeviceReassignment out = new DeviceReassignment();
    out.newDeviceId = event.getNewDeviceId();
    out.profileId = event.getProfileId();
    return out;
  }

  private ConversationReference toConversationNameEvent(final ConversationNameUpdatedEvent event) {
    final ConversationReference out = new ConversationReference();
    out.conversationId = event.getConversationId();
    return out;
  }

  /**
   * The body holds the conversation id and a message id, which is taken from the original message
   * inside getDecryptedPayload. The message texts stay out of this JSON. The FallbackMessage is
   * attached as constructed, with no type set here.
   */
  private MessageConversationFallback toMessageEditEvent(final MessageEditedEvent event) {
    final MessageConversationFallback out = new MessageConversationFallback();
    out.setConversationId(event.getConversationId());
    out.setMessageId(event.getDecryptedPayload().getOriginalMessage().getId());
    final ConversationFallback.FallbackMessage fallbackMessage =
        new ConversationFallback.FallbackMessage();
    out.setIncompatibilityFallback(fallbackMessage);
    return out;
  }

  /**
   * Writes back the conversation id and fallback type that fromInvalidEvent took from the body,
   * using the same ConversationFallback class that fromInvalidEvent parses.
   */
  private ConversationFallback toInvalidEvent(final InvalidEventWithFallback invalidEvent) {
    final ConversationFallback out = new ConversationFallback();
    out.setConversationId(invalidEvent.getConversationId());
    final ConversationFallback.FallbackMessage fallbackMessage =
        new ConversationFallback.FallbackMessage();
    fallbackMessage.setType(invalidEvent.getFallbackType());
    out.setIncompatibilityFallback(fallbackMessage);
    return out;
  }

  /**
   * Both readers pass the binding's profile id before its device id, which is the order the
   * DeviceDeletedEvent constructor takes.
   */
  private DeviceProfileBinding toDeviceDeleted(final DeviceDeletedEvent event) {
    final DeviceProfileBinding binding = new DeviceProfileBinding();
    binding.setDeviceId(event.getDeviceId());
    binding.setProfileId(event.getProfileId());
    return binding;
  }

  /**
   * Only the deleted profile's id is written. The sender of the event is kept in senderId, not in
   * this body.
   */
  private ProfileReference toProfileDeleted(final ProfileDeletedEvent event) {
    final ProfileReference profileReference = new ProfileReference();
    profileReference.setProfileId(event.getProfileId());
    return profileReference;
  }

  /**
   * Same two fields as toNewDeviceAdded, but written through DeviceReassignmentRequest.
   * fromOtherDeviceAdded and recordToOtherDeviceAdded expect that class for
   * new_other_device_added.
   */
  private DeviceReassignmentRequest toOtherDeviceAdded(final DeviceAddedForProfileEvent event) {
    final DeviceReassignmentRequest out = new DeviceReassignmentRequest();
    out.newDeviceId = event.getNewDeviceId();
    out.profileId = event.getProfileId();
    return out;
  }

  /**
   * The readers pass profileIds before conversationId, the reverse of the field order here, to
   * match the ProfilesAddedToConversationEvent constructor.
   */
  private ConversationParticipants toProfilesAdded(final ProfilesAddedToConversationEvent event) {
    final ConversationParticipants out = new ConversationParticipants();
    out.conversationId = event.getConversationId();
    out.profileIds = event.getProfileIds();
    return out;
  }

  /**
   * All three sharing settings take their value from isShareEnabled on their events, but each
   * lands in a differently named DTO field. Each reader uses the matching getter, which here is
   * getCopyAndShareMessagesEnabled.
   */
  private ConversationCopyAndShareSetting toCopyAndShareSetting(
      final BurnOnReadCopyAndShareMessagesChangedEvent event
  ) {
    final ConversationCopyAndShareSetting out = new ConversationCopyAndShareSetting();
    out.setConversationId(event.getConversationId());
    out.setCopyAndShareMessagesEnabled(event.isShareEnabled());
    return out;
  }

  private ConversationShareImagesSetting toShareImagesSetting(
      final BurnOnReadShareImagesAndVideosChangedEvent event
  ) {
    final ConversationShareImagesSetting out = new ConversationShareImagesSetting();
    out.setConversationId(event.getConversationId());
    out.setShareImagesAndVideosEnabled(event.isShareEnabled());
    return out;
  }

  private ConversationShareFilesSetting toShareFilesSetting(
      final BurnOnReadShareFilesChangedEvent event
  ) {
    final ConversationShareFilesSetting out = new ConversationShareFilesSetting();
    out.setConversationId(event.getConversationId());
    out.setShareFilesEnabled(event.isShareEnabled());
    return out;
  }

  /**
   * The burn-on-read time is copied unchanged. Only the event timestamps pass through the seconds
   * conversion.
   */
  private ConversationBurnOnReadSetting toBurnOnReadSetting(
      final BurnOnReadTimeChangedEvent event
  ) {
    final ConversationBurnOnReadSetting out = new ConversationBurnOnReadSetting();
    out.setConversationId(event.getConversationId());
    out.setMessageBurnOnReadTime(event.getMessageBurnOnReadTime());
    return out;
  }

  /**
   * Returns the exception instead of throwing it, so callers write throw unhandledEventType(...).
   * That lets a switch end without the return statement the compiler would otherwise require. For
   * example, an event typed foo gives the message Unhandled event type foo.
   */
  private IllegalArgumentException unhandledEventType(final String eventType) {
    return new IllegalArgumentException("Unhandled event type " + eventType);
  }

  /**
   * Each from* method follows the same steps. It parses the body JsonNode into the type's DTO with
   * fromNode, converts generatedAt and persistedAt from seconds, and passes envelope.profileId as
   * the sender. Any IOException from fromNode propagates to the caller of parseEvent.
   */
  private DomainEvent fromProfilesAdded(final EventEnvelope envelope) throws IOException {
    final ConversationParticipants participants = json.fromNode(
        envelope.payloadJson.body,
        ConversationParticipants.class
    );

    return new ProfilesAddedToConversationEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        participants.profileIds,
        participants.conversationId
    );
  }

  private DomainEvent fromOtherDeviceAdded(final EventEnvelope envelope) throws IOException {
    final DeviceReassignmentRequest request = json.fromNode(
        envelope.payloadJson.body,
        DeviceReassignmentRequest.class
    );

    // Passes false as the final argument. fromNewDeviceAdded passes true for new_my_device_added.
    return new DeviceAddedForProfileEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        request.profileId,
        request.newDeviceId,
        false
    );
  }

  /**
   * Two inputs are read: the body gives the conversation id, and the editValue JSON gives the
   * name. The name is moved into a NamePayload, the same class recordToConversationName reads
   * directly from encryptedPayloadJson.
   */
  private DomainEvent fromConversationName(
      final EventEnvelope envelope,
      final String editValue
  ) throws IOException {
    final ConversationReference conversationReference =
        json.fromNode(envelope.payloadJson.body, ConversationReference.class);

    final EncryptedConversationName payload =
        json.fromString(editValue, EncryptedConversationName.class);

    return new ConversationNameUpdatedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        new ConversationNameUpdatedEvent.NamePayload(payload.getNewEncryptedName()),
        conversationReference.conversationId
    );
  }

  /**
   * The body supplies only the conversation id, and all message content comes from encText, parsed
   * as a MessageEdit. The event's conversation id is the one from the body, not the one inside the
   * original message.
   */
  private DomainEvent fromMessageEdited(
      final EventEnvelope envelope,
      final String encText
  ) throws IOException {
    final MessageConversationFallback fallback =
        json.fromNode(envelope.payloadJson.body, MessageConversationFallback.class);

    final MessageEdit decryptedPayload =
        json.fromString(encText, MessageEdit.class);

    // The times inside MessageEdit are in seconds, as toMessageEdit writes them, so both go
    // through fromSeconds here.
    final MessageEditedEvent.OriginalMessage original = new MessageEditedEvent.OriginalMessage(
        decryptedPayload.getOriginalMessage().getId(),
        decryptedPayload.getOriginalMessage().getConversationId(),
        decryptedPayload.getOriginalMessage().getSenderId(),
        DateTimesKt.fromSeconds(decryptedPayload.getOriginalMessage().getSentAt()),
        DateTimesKt.fromSeconds(decryptedPayload.getOriginalMessage().getCreatedAt()),
        decryptedPayload.getOriginalMessage().getText(),
        decryptedPayload.getOriginalMessage().getRecipientIds()
    );

    final MessageEditedEvent.EditPayload payload = new MessageEditedEvent.EditPayload(
        original,
        new MessageEditedEvent.EditedMessage(
            decryptedPayload.getEditedMessage().getText()
        )
    );

    return new MessageEditedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        payload,
        fallback.getConversationId()
    );
  }

  /**
   * The body is read with ProfileHandleTransferResponse, the class toContactRequestCreated writes
   * for this type. The other three contact methods reuse the local name transferResponse for
   * whatever class they read.
   */
  private DomainEvent fromContactRequestCreated(final EventEnvelope envelope) throws IOException {
    final ProfileHandleTransferResponse transferResponse =
        json.fromNode(envelope.payloadJson.body, ProfileHandleTransferResponse.class);

    return new ContactRequestCreatedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        transferResponse.fromProfileHandle,
        transferResponse.toProfileHandle
    );
  }

  private DomainEvent fromContactRequestAccepted(final EventEnvelope envelope) throws IOException {
    final ProfileHandleTransferRequest transferResponse =
        json.fromNode(envelope.payloadJson.body, ProfileHandleTransferRequest.class);

    return new ContactRequestAcceptedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        transferResponse.fromProfileHandle,
        transferResponse.toProfileHandle
    );
  }

  private DomainEvent fromContactRequestRejected(final EventEnvelope envelope) throws IOException {
    final ProfileHandleTransferResult transferResponse =
        json.fromNode(envelope.payloadJson.body, ProfileHandleTransferResult.class);

    return new ContactRequestRejectedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        transferResponse.fromProfileHandle,
        transferResponse.toProfileHandle
    );
  }

  private DomainEvent fromContactRequestRemoved(final EventEnvelope envelope) throws IOException {
    final ProfileHandleTransferEvent transferResponse =
        json.fromNode(envelope.payloadJson.body, ProfileHandleTransferEvent.class);

    return new ContactRequestRemovedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        transferResponse.fromProfileHandle,
        transferResponse.toProfileHandle
    );
  }

  private DomainEvent fromDeviceDeleted(final EventEnvelope envelope) throws IOException {
    final DeviceProfileBinding binding =
        json.fromNode(envelope.payloadJson.body, DeviceProfileBinding.class);

    // The binding's profile id is passed before its device id, matching the constructor order that
    // recordToDeviceDeleted also uses.
    return new DeviceDeletedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        binding.getProfileId(),
        binding.getDeviceId()
    );
  }

  private DomainEvent fromProfileDeleted(final EventEnvelope envelope) throws IOException {
    final ProfileReference profileReference =
        json.fromNode(envelope.payloadJson.body, ProfileReference.class);

    // The fourth argument is the envelope's sender, and the fifth is the profile named in the
    // body.
    return new ProfileDeletedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        profileReference.getProfileId()
    );
  }

  private DomainEvent fromNewDeviceAdded(
      final EventEnvelope envelope
  ) throws IOException {
    final DeviceReassignment deviceReassignment =
        json.fromNode(envelope.payloadJson.body, DeviceReassignment.class);

    // Passes true as the final argument. This method and recordToNewDeviceAdded are the only
    // places in this class that set the flag to true.
    return new DeviceAddedForProfileEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        deviceReassignment.profileId,
        deviceReassignment.newDeviceId,
        true
    );
  }

  private DomainEvent fromBurnOnReadSetting(final EventEnvelope envelope) throws IOException {
    final ConversationBurnOnReadSetting setting =
        json.fromNode(envelope.payloadJson.body, ConversationBurnOnReadSetting.class);

    // Each of the four settings readers copies one value and the conversation id from its DTO, in
    // the value-then-conversation order that the event constructors take.
    return new BurnOnReadTimeChangedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        setting.getMessageBurnOnReadTime(),
        setting.getConversationId()
    );
  }

  private DomainEvent fromCopyAndShareSetting(final EventEnvelope envelope) throws IOException {
    final ConversationCopyAndShareSetting setting =
        json.fromNode(envelope.payloadJson.body, ConversationCopyAndShareSetting.class);

    return new BurnOnReadCopyAndShareMessagesChangedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        setting.getCopyAndShareMessagesEnabled(),
        setting.getConversationId()
    );
  }

  private DomainEvent fromShareImagesSetting(final EventEnvelope envelope) throws IOException {
    final ConversationShareImagesSetting setting =
        json.fromNode(envelope.payloadJson.body, ConversationShareImagesSetting.class);

    return new BurnOnReadShareImagesAndVideosChangedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        setting.getShareImagesAndVideosEnabled(),
        setting.getConversationId()
    );
  }

  private DomainEvent fromShareFilesSetting(final EventEnvelope envelope) throws IOException {
    final ConversationShareFilesSetting setting =
        json.fromNode(envelope.payloadJson.body, ConversationShareFilesSetting.class);

    return new BurnOnReadShareFilesChangedEvent(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        setting.getShareFilesEnabled(),
        setting.getConversationId()
    );
  }

  /**
   * Every record method takes the event id from getId and the timestamps from getGeneratedAt
   * and getPersistedAt. These are the fields toEventRecord filled from getEventId, getGeneratedAt
   * and getPersistedAt.
   */
  private DomainEvent recordToProfilesAdded(
      final EventMetadata metadata
  ) throws IOException {
    // payloadJson is the string serializeEvent wrote through toProfilesAdded, so the same DTO
    // class parses it back.
    final ConversationParticipants participants =
        json.fromString(metadata.getPayloadJson(), ConversationParticipants.class);

    return new ProfilesAddedToConversationEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        participants.profileIds,
        participants.conversationId
    );
  }

  private DomainEvent recordToOtherDeviceAdded(
      final EventMetadata metadata
  ) throws IOException {
    final DeviceReassignmentRequest request =
        json.fromString(metadata.getPayloadJson(), DeviceReassignmentRequest.class);

    // Passes false for the other-device type, the same as fromOtherDeviceAdded on the sync path.
    return new DeviceAddedForProfileEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        request.profileId,
        request.newDeviceId,
        false
    );
  }

  private DomainEvent recordToNewDeviceAdded(final EventMetadata metadata) throws IOException {
    final DeviceReassignment deviceReassignment =
        json.fromString(metadata.getPayloadJson(), DeviceReassignment.class);

    return new DeviceAddedForProfileEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        deviceReassignment.profileId,
        deviceReassignment.newDeviceId,
        true
    );
  }

  private DomainEvent recordToConversationName(
      final EventMetadata metadata
  ) throws IOException {
    final ConversationReference conversationReference =
        json.fromString(metadata.getPayloadJson(), ConversationReference.class);

    // If serialization failed in toEventRecord, encryptedPayloadJson is null here, and this parse depends on
    // the serializer's handling of a null input.
    final ConversationNameUpdatedEvent.NamePayload payload =
        json.fromString(
            metadata.getEncryptedPayloadJson(),
            ConversationNameUpdatedEvent.NamePayload.class
        );

    return new ConversationNameUpdatedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        payload,
        conversationReference.conversationId
    );
  }

  private DomainEvent recordToContactRequestRemoved(
      final EventMetadata metadata
  ) throws IOException {
    // Contact request removal is read with ProfileHandleTransferEvent, the class
    // toContactRequestRemoved writes for this type.
    final ProfileHandleTransferEvent transferResponse =
        json.fromString(metadata.getPayloadJson(), ProfileHandleTransferEvent.class);

    return new ContactRequestRemovedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        transferResponse.fromProfileHandle,
        transferResponse.toProfileHandle
    );
  }

  private DomainEvent recordToDeviceDeleted(
      final EventMetadata metadata
  ) throws IOException {
    // Reads the DeviceProfileBinding that toDeviceDeleted wrote, then passes the profile id before
    // the device id.
    final DeviceProfileBinding binding =
        json.fromString(metadata.getPayloadJson(), DeviceProfileBinding.class);

    return new DeviceDeletedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        binding.getProfileId(),
        binding.getDeviceId()
    );
  }

  private DomainEvent recordToProfileDeleted(
      final EventMetadata metadata
  ) throws IOException {
    final ProfileReference profileReference =
        json.fromString(metadata.getPayloadJson(), ProfileReference.class);

    return new ProfileDeletedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        profileReference.getProfileId()
    );
  }

  private DomainEvent recordToMessageEdited(
      final EventMetadata metadata
  ) throws IOException {
    final MessageConversationFallback fallback =
        json.fromString(
            metadata.getPayloadJson(),
            MessageConversationFallback.class
        );

    // The edit payload is read straight from encryptedPayloadJson in its domain form. The parse path instead
    // goes through MessageEdit and rebuilds the timestamps with fromSeconds.
    final MessageEditedEvent.EditPayload payload =
        json.fromString(metadata.getEncryptedPayloadJson(), MessageEditedEvent.EditPayload.class);

    return new MessageEditedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        payload,
        fallback.getConversationId()
    );
  }

  private DomainEvent recordToBurnOnReadSetting(
      final EventMetadata metadata
  ) throws IOException {
    // Settings records parse payloadJson only, because serializeEditedText returned null for these
    // types when the record was built.
    final ConversationBurnOnReadSetting setting =
        json.fromString(metadata.getPayloadJson(), ConversationBurnOnReadSetting.class);

    return new BurnOnReadTimeChangedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        setting.getMessageBurnOnReadTime(),
        setting.getConversationId()
    );
  }

  private DomainEvent recordToCopyAndShareSetting(
      final EventMetadata metadata
  ) throws IOException {
    final ConversationCopyAndShareSetting setting =
        json.fromString(metadata.getPayloadJson(), ConversationCopyAndShareSetting.class);

    return new BurnOnReadCopyAndShareMessagesChangedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        setting.getCopyAndShareMessagesEnabled(),
        setting.getConversationId()
    );
  }

  private DomainEvent recordToShareImagesSetting(
      final EventMetadata metadata
  ) throws IOException {
    final ConversationShareImagesSetting setting =
        json.fromString(metadata.getPayloadJson(), ConversationShareImagesSetting.class);

    return new BurnOnReadShareImagesAndVideosChangedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        setting.getShareImagesAndVideosEnabled(),
        setting.getConversationId()
    );
  }

  private DomainEvent recordToShareFilesSetting(
      final EventMetadata metadata
  ) throws IOException {
    final ConversationShareFilesSetting setting =
        json.fromString(metadata.getPayloadJson(), ConversationShareFilesSetting.class);

    return new BurnOnReadShareFilesChangedEvent(
        metadata.getId(),
        DateTimesKt.fromSeconds(metadata.getGeneratedAt()),
        DateTimesKt.fromSeconds(metadata.getPersistedAt()),
        metadata.getSenderId(),
        setting.getShareFilesEnabled(),
        setting.getConversationId()
    );
  }

  // Unknown event types are accepted only when they carry an incompatibility fallback.
  private DomainEvent fromInvalidEvent(
      final EventEnvelope envelope,
      final String eventType
  ) throws IOException {
    // The body is parsed before the validity check, so a body that fails to parse raises its error
    // from fromNode before the check runs.
    final ConversationFallback fallback =
        json.fromNode(envelope.payloadJson.body, ConversationFallback.class);

    // When the fallback check fails, the exception names the original unknown type string, not
    // invalid_with_fallback.
    if (!fallback.isFallbackValid()) {
      throw unhandledEventType(eventType);
    }

    // The event keeps the conversation id and the fallback type, which are the two values
    // toInvalidEvent writes back when the event is serialized.
    return new InvalidEventWithFallback(
        envelope.payloadJson.eventId,
        DateTimesKt.fromSeconds(envelope.payloadJson.generatedAt),
        DateTimesKt.fromSeconds(envelope.payloadJson.persistedAt),
        envelope.profileId,
        fallback.getConversationId(),
        fallback.getIncompatibilityFallback().getType()
    );
  }
}
