/*
 * Converts between the domain MessageContent and a protocol-3 JSON wire format. To encode, it
 * picks a builder by MessageType, fills a text or media payload, and wraps it in an
 * OutgoingEnvelope. A forwarded or reply message then gets that envelope nested inside a second
 * "forward" or "reply" envelope before the Serializer writes the string. To decode, it reads an
 * IncomingEnvelope, checks the outer protocol version, and dispatches on the envelope type,
 * converting the untyped data node into the matching model class. Forward and reply envelopes
 * recurse exactly one level into their inner envelope. The Serializer is the only state, and both
 * directions use it.
 */
package com.evnevik.data.message.codec;

import com.evnevik.data.message.MessageCodec;
import com.evnevik.data.message.model.IncomingEnvelope;
import com.evnevik.data.message.model.IncomingForward;
import com.evnevik.data.message.model.IncomingReply;
import com.evnevik.data.message.model.MediaJson;
import com.evnevik.data.message.model.OutgoingEnvelope;
import com.evnevik.data.message.model.OutgoingForward;
import com.evnevik.data.message.model.OutgoingReply;
import com.evnevik.data.message.model.ReplyText;
import com.evnevik.data.message.model.SenderJson;
import com.evnevik.data.message.model.TextContent;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.OriginalSender;
import com.evnevik.domain.conversations.models.ReplyData;
import com.evnevik.domain.conversations.models.StickerData;
import com.evnevik.domain.error.ValidationException;
import com.evnevik.util.exceptions.StateException;

import java.io.IOException;
import java.util.Locale;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

/**
 * Encodes and decodes messages using a JSON protocol.
 *
 * Protocol version 3
 */
public class JsonMessageCodec implements MessageCodec {

  /** The API protocol version. */
  private static final int PROTOCOL_VERSION = 3;

  /**
   * Does all JSON reading and writing: fromString for the outer envelope, fromNode for each typed
   * payload, and toJson for output.
   */
  private final Serializer apiClient;

  public JsonMessageCodec(Serializer apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Any IOException from parsing surfaces as ValidationException. Errors from parseMessageType
   * surface as StateException instead, so callers catching only ValidationException will not see
   * an unknown media type.
   */
  @Override public MessageContent deserialize(String data) {
    Timber.v("Decoding message content: %s", data);
    try {
      IncomingEnvelope incomingEnvelope = this.apiClient.fromString(data, IncomingEnvelope.class);
      // Only this outer envelope's version is checked. Envelopes nested in a forward or reply go
      // through parseContent without a version check.
      validateProtocolVersion(incomingEnvelope);
      // Passing false marks this as the top level, where a forward or reply wrapper is still
      // allowed.
      return parseContent(incomingEnvelope, false);
    } catch (IOException e) {
      throw new ValidationException(e);
    }
  }

  /**
   * Writes the innermost payload first and then any forward or reply wrapper, so the JSON nests as
   * {type: "forward", data: {original: {type: "text", ...}}}.
   */
  @Override public String serialize(MessageContent messageContent) {
    OutgoingEnvelope envelope = buildEnvelope(messageContent, messageContent.getType());
    try {
      return apiClient.toJson(envelope);
    } catch (IOException e) {
      throw new ValidationException(e);
    }
  }

  /**
   * Any MessageType not listed here, including a null type on the content, ends in an exception
   * rather than an empty envelope.
   */
  private OutgoingEnvelope buildEnvelope(MessageContent content, MessageType type) {
    switch (type) {
      case VIDEO:
        return buildVideoEnvelope(content);

      case TEXT:
        return buildTextEnvelope(content);

      case PHOTO:
        return buildPhotoEnvelope(content);

      case DOCUMENT:
        return buildDocumentEnvelope(content);

      case TECHNICAL:
        return buildTechnicalEnvelope(content);

      default:
        throw new ValidationException("Cannot deserialize unknown message type");
    }
  }

  /**
   * A video carries dimensions, a thumbnail and a file name. The file name is taken from the
   * content's text field, the same way parseMedia puts it back.
   */
  private OutgoingEnvelope buildVideoEnvelope(MessageContent messageContent) {
    MediaJson mediaJson = toMediaJson(messageContent);
    applyMediaDimensions(messageContent, mediaJson);
    mediaJson.type = "video";
    mediaJson.fileName = messageContent.getText();
    OutgoingEnvelope envelope = new OutgoingEnvelope(PROTOCOL_VERSION, "media", mediaJson);
    return wrapWithForwardOrReply(envelope, messageContent);
  }

  /**
   * A technical message uses the same TextContent payload as plain text, but with envelope type
   * "technical" and without sticker handling.
   */
  private OutgoingEnvelope buildTechnicalEnvelope(MessageContent messageContent) {
    TextContent textJson = new TextContent();
    textJson.content = messageContent.getText();
    OutgoingEnvelope envelope = new OutgoingEnvelope(PROTOCOL_VERSION, "technical", textJson);
    return wrapWithForwardOrReply(envelope, messageContent);
  }

  /**
   * No applyMediaDimensions call here, so a document still sends the default 0 x 0 dimensions
   * object. It also sends no thumbnail_url, which is dropped because it is null.
   */
  private OutgoingEnvelope buildDocumentEnvelope(MessageContent messageContent) {
    MediaJson mediaJson = toMediaJson(messageContent);
    mediaJson.type = "document";
    mediaJson.fileName = messageContent.getText();
    OutgoingEnvelope envelope = new OutgoingEnvelope(PROTOCOL_VERSION, "media", mediaJson);
    return wrapWithForwardOrReply(envelope, messageContent);
  }

  /**
   * A photo gets dimensions and a thumbnail but no file name. Because fileName stays null, the
   * NON_NULL rule leaves "filename" out of the JSON.
   */
  private OutgoingEnvelope buildPhotoEnvelope(MessageContent messageContent) {
    MediaJson mediaJson = toMediaJson(messageContent);
    applyMediaDimensions(messageContent, mediaJson);
    mediaJson.type = "photo";
    OutgoingEnvelope envelope = new OutgoingEnvelope(PROTOCOL_VERSION, "media", mediaJson);
    return wrapWithForwardOrReply(envelope, messageContent);
  }

  /**
   * Forwarding is checked before reply. Content flagged as both is encoded only as a forward, and
   * its reply data is dropped.
   */
  private OutgoingEnvelope wrapWithForwardOrReply(OutgoingEnvelope envelope, MessageContent content) {
    if (content.isForwarded()) {
      return wrapForward(envelope, content.getOriginalSender());
    } else if (content.isReply()) {
      return wrapReply(envelope, content.getOriginalSender(), content.getReplyData());
    } else {
      return passThrough(envelope);
    }
  }

  /**
   * Holds only the fields shared by all three media kinds. The caller sets type and any extras
   * afterward.
   */
  private MediaJson toMediaJson(MessageContent messageContent) {
    MediaJson mediaJson = new MediaJson();
    mediaJson.size = messageContent.getMediaSize();
    mediaJson.url = messageContent.getMediaDownloadUrl();
    return mediaJson;
  }

  /**
   * Writes into the Dimensions instance that MediaJson creates up front, so it needs no null check
   * on mediaDimensions.
   */
  private void applyMediaDimensions(MessageContent messageContent, MediaJson mediaJson) {
    mediaJson.mediaDimensions.width = messageContent.getMediaWidth();
    mediaJson.mediaDimensions.height = messageContent.getMediaHeight();
    mediaJson.thumbnailUrl = messageContent.getMediaThumbnailUrl();
  }

  private OutgoingEnvelope buildTextEnvelope(MessageContent messageContent) {
    TextContent textJson = new TextContent();
    textJson.content = messageContent.getText();
    // The sticker object is added only when present. Otherwise "sticker" is written as null.
    if (messageContent.getSticker() != null) {
      textJson.sticker = new TextContent.StickerContent();
      textJson.sticker.id = messageContent.getSticker().getId();
      textJson.sticker.stickerPackId = messageContent.getSticker().getStickerPackId();
    }
    OutgoingEnvelope envelope = new OutgoingEnvelope(PROTOCOL_VERSION, "text", textJson);
    return wrapWithForwardOrReply(envelope, messageContent);
  }

  private OutgoingEnvelope passThrough(OutgoingEnvelope envelope) {
    return envelope;
  }

  /**
   * The original sender is optional for a forward. When it is null, original_sender is serialized
   * as null and the envelope is still produced.
   */
  private OutgoingEnvelope wrapForward(OutgoingEnvelope original, OriginalSender originalSender) {
    OutgoingForward forward = new OutgoingForward();
    forward.original = original;
    if (originalSender != null) {
      forward.originalSender = toSenderJson(originalSender);
    }
    return new OutgoingEnvelope(PROTOCOL_VERSION, "forward", forward);
  }

  /**
   * Unlike a forward, a reply expects both the original sender and the reply data. Missing values
   * are passed to CrashReporter.report before they are used.
   */
  private OutgoingEnvelope wrapReply(
      OutgoingEnvelope original,
      OriginalSender originalSender,
      ReplyData replyData) {

    CrashReporter.report(originalSender == null,
        "Original sender cannot be null when replying to a message");
    CrashReporter.report(replyData == null,
        "Reply data cannot be null when replying to a message");

    OutgoingReply reply = new OutgoingReply();
    reply.setOriginal(original);
    reply.setOriginalSender(toSenderJson(originalSender));
    // The original message id and the reply's text both come from replyData. The sender comes from
    // a separate argument.
    reply.setOriginalMessageId(replyData.getOriginalMessageId());

    ReplyText replyText = new ReplyText();
    replyText.setText(replyData.getReplyText());
    reply.setReply(replyText);

    return new OutgoingEnvelope(PROTOCOL_VERSION, "reply", reply);
  }

  /**
   * Copies id, handle and name one to one. convertToOriginalSender does the reverse on decode.
   */
  private SenderJson toSenderJson(OriginalSender originalSender) {
    SenderJson json = new SenderJson();
    json.id = originalSender.getId();
    json.handle = originalSender.getHandle();
    json.name = originalSender.getName();
    return json;
  }

  /**
   * The wrapped flag is true only while parsing the inner envelope of a forward or reply. A second
   * forward or reply at that depth is rejected, which caps nesting at one level.
   */
  private MessageContent parseContent(IncomingEnvelope incomingEnvelope, boolean wrapped)
      throws IOException {
    // A JSON "data": null arrives as a null field here. It is rejected together with a missing
    // type, as is a null nested "original" envelope.
    if (incomingEnvelope == null || incomingEnvelope.type == null || incomingEnvelope.data == null) {
      throw new ValidationException("Message envelope is incomplete");
    }
    // Envelope types match case-sensitively, so "Text" falls through to the unsupported branch.
    // Media subtypes are lower-cased later, in parseMessageType.
    switch (incomingEnvelope.type) {
      case "forward":
        if (wrapped) {
          throw new ValidationException("Forwarded message cannot contain another forward or reply");
        }
        return parseForward(incomingEnvelope);

      case "reply":
        if (wrapped) {
          throw new ValidationException("Reply cannot contain another forward or reply");
        }
        return parseReply(incomingEnvelope);

      case "text":
        return parseText(incomingEnvelope);

      case "technical":
        // A "technical" envelope is read with the same TextContent shape as text and comes out
        // typed as TECHNICAL, with only its text set.
        return parseDocument(incomingEnvelope);

      case "media":
        return parseMedia(incomingEnvelope);

      default:
        throw new ValidationException("Unsupported data type: " + incomingEnvelope.type);
    }
  }

  private MessageContent parseDocument(IncomingEnvelope incomingEnvelope)
      throws IOException {
    TextContent data = this.apiClient.fromNode(incomingEnvelope.data, TextContent.class);
    if (data == null) {
      throw new ValidationException("Technical message data is missing");
    }
    return new MessageContent.MessageContentBuilder().setText(data.content).setType(MessageType.TECHNICAL).build();
  }

  private MessageContent parseText(IncomingEnvelope incomingEnvelope) throws IOException {
    TextContent data = this.apiClient.fromNode(incomingEnvelope.data, TextContent.class);
    if (data == null) {
      throw new ValidationException("Text message data is missing");
    }
    MessageContent.MessageContentBuilder contentBuilder = new MessageContent.MessageContentBuilder()
        .setText(data.content)
        .setType(MessageType.TEXT);
    // A sticker needs both ids. Each is upper-cased with an English locale, so "ab12" and "AB12"
    // decode to the same StickerData. Encoding sends the ids exactly as stored.
    if (data.sticker != null) {
      if (data.sticker.id == null || data.sticker.stickerPackId == null) {
        throw new ValidationException("Sticker id and pack id are required");
      }
      contentBuilder.setSticker(new StickerData(
          data.sticker.id.toUpperCase(Locale.ENGLISH),
          data.sticker.stickerPackId.toUpperCase(Locale.ENGLISH)
      ));
    }
    return contentBuilder.build();
  }

  private MessageContent parseMedia(IncomingEnvelope incomingEnvelope) throws IOException {
    MediaJson data = this.apiClient.fromNode(incomingEnvelope.data, MediaJson.class);
    // Jackson keeps MediaJson's default Dimensions when "dimensions" is absent, which gives 0 x 0.
    // Only an explicit JSON null reaches this check.
    if (data == null || data.mediaDimensions == null) {
      throw new ValidationException("Media message data is incomplete");
    }
    MessageType type = parseMessageType(data.type);
    return new MessageContent.MessageContentBuilder()
        .setType(type)
        .setText(data.fileName)
        .setMediaDownloadUrl(data.url)
        .setMediaThumbnailUrl(data.thumbnailUrl)
        .setMediaSize(data.size)
        .setMediaWidth(data.mediaDimensions.width)
        .setMediaHeight(data.mediaDimensions.height)
        .build();
  }

  private MessageContent parseForward(IncomingEnvelope incomingEnvelope)
      throws IOException {
    IncomingForward wrapper = this.apiClient.fromNode(incomingEnvelope.data, IncomingForward.class);
    if (wrapper == null) {
      throw new ValidationException("Forward data is missing");
    }
    SenderJson originalSender = wrapper.originalSender;
    // The inner envelope is parsed first, then copied through toBuilder so the forward flag and
    // sender are layered onto its type and fields.
    MessageContent innerContent = parseContent(wrapper.original, true);
    MessageContent.MessageContentBuilder builder = innerContent.toBuilder();
    builder.setForwarded(true);
    if (originalSender != null) {
      builder.setOriginalSender(convertToOriginalSender(originalSender));
    }
    return builder.build();
  }

  private MessageContent parseReply(IncomingEnvelope incomingEnvelope) throws IOException {
    IncomingReply wrapper = this.apiClient.fromNode(incomingEnvelope.data, IncomingReply.class);
    if (wrapper == null) {
      throw new ValidationException("Reply data is missing");
    }

    SenderJson originalSender = wrapper.getOriginalSender();
    ReplyText replyJson = wrapper.getReply();
    // Missing parts are reported but do not stop parsing here. The sender and reply data are each
    // added only when present.
    CrashReporter.report(originalSender == null, "originalSenderJson cannot be null");
    CrashReporter.report(replyJson == null, "replyJson cannot be null");

    MessageContent innerContent = parseContent(wrapper.getOriginal(), true);
    MessageContent.MessageContentBuilder builder = innerContent.toBuilder();
    builder.setReply(true);
    if (originalSender != null) {
      builder.setOriginalSender(convertToOriginalSender(originalSender));
    }
    if (replyJson != null) {
      // The original message id is read from the wrapper, not from the reply text object, and is
      // taken as-is, null included.
      builder.setReplyData(new ReplyData(
          wrapper.getOriginalMessageId(),
          replyJson.getText()
      ));
    }
    return builder.build();
  }

  private OriginalSender convertToOriginalSender(SenderJson senderJson) {
    return new OriginalSender(senderJson.id, senderJson.handle, senderJson.name);
  }

  /**
   * The type is lower-cased with the root locale, so "PHOTO" and "photo" both map to PHOTO. A null
   * type fails with the same message as an unrecognized one.
   */
  private static MessageType parseMessageType(String type) {
    if (type == null) {
      throw new StateException("Unknown message content type: " + type);
    }
    String normalizedType = type.toLowerCase(Locale.ROOT);
    switch (normalizedType) {
      case "photo":
        return MessageType.PHOTO;

      case "video":
        return MessageType.VIDEO;

      case "document":
        return MessageType.DOCUMENT;

      default:
        throw new StateException("Unknown message content type: " + type);
    }
  }

  /**
   * An int field left absent by the JSON reads as 0, so a message without protocol_version fails
   * here ("Expected 3, got 0").
   */
  private void validateProtocolVersion(IncomingEnvelope envelope) {
    if (envelope == null) {
      throw new ValidationException("Message envelope is missing");
    }
    if (envelope.protocolVersion != PROTOCOL_VERSION) {
      throw new ValidationException(String.format(
          Locale.getDefault(),
          "Unsupported protocol version. Expected %d, got %d", PROTOCOL_VERSION, envelope.protocolVersion));
    }
  }
}
