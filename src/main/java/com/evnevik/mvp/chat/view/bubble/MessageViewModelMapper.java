/*
 * Turns chat messages into bubble view models. Each public entry point runs buildViewModelBuilder,
 * which may start a burn-on-read countdown on the header and picks an owner or guest builder by
 * comparing the sender id with the owner id. It then picks a builder subtype by message type
 * (sticker, plain text, photo, video, document or technical notice) and fills the fields common to
 * all. Technical messages are parsed through the serializer into notice items, and attachment
 * flags come from the media type checker, keyed by message id. updateViewModel later patches an
 * already built model when a profile changes.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.annimon.stream.Optional;
import com.tungsten.app.R;
import com.evnevik.data.messaging.group.model.content.MessageContent;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.StickerData;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel;
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel;
import com.evnevik.mvp.chat.view.message.file.DefaultFileMessage;
import com.evnevik.mvp.chat.view.message.file.StatusFileMessage;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel;
import com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel;
import com.evnevik.mvp.chat.view.sticker.StickerViewModel;
import com.evnevik.mvp.chat.view.message3.DefaultMessage;
import com.evnevik.mvp.chat.view.message3.ErrorMessage;
import com.evnevik.util.android.ResourceProvider;

import java.io.IOException;

import timber.log.Timber;

public final class MessageViewModelMapper {
    /**
     * Asked with a fixed attachment type and a message id; its answers set one flag each on the
     * photo, video and document builders.
     */
    private final MediaTypeChecker attachmentChecker;
    /**
     * Used twice per sticker: first to check that the pack path is valid, then to resolve the
     * full-size sticker path.
     */
    private final StickerPathProvider stickerPathProvider;
    private final ResourceProvider resources;
    /**
     * Turns technical message text into MessageContent; when it throws IOException, the raw text
     * is shown instead.
     */
    private final Serializer jsonParser;
    /**
     * Supplies the current time that burn-on-read expiration is counted from.
     */
    private final UpdateClock updateClock;

    public MessageViewModelMapper(
            MediaTypeChecker attachmentChecker,
            StickerPathProvider stickerPathProvider,
            ResourceProvider resources,
            Serializer jsonParser,
            UpdateClock updateClock) {
        this.attachmentChecker = attachmentChecker;
        this.stickerPathProvider = stickerPathProvider;
        this.resources = resources;
        this.jsonParser = jsonParser;
        this.updateClock = updateClock;
    }

    /**
     * Wraps the envelope's header and content as a RECEIVED message, so the burn-on-read check in
     * buildViewModelBuilder can start a countdown when the type and sender conditions also hold.
     * The result is then built exactly as createViewModel builds it.
     */
    public ChatMessageViewModel createViewModelFromEnvelope(IncomingMessage envelope, String ownerUserId, Optional<Profile> senderProfile) {
        MessageHeader header = envelope.getMessage().getHeader();
        return createViewModel(new PlainChatMessage(header, envelope.getContent(), MessageStatus.RECEIVED), ownerUserId, senderProfile);
    }

    /**
     * The message's own status drives both the burn-on-read check and the model's status. This is
     * the only entry point that also sets the sender avatar URL, which is empty when the profile
     * is absent.
     */
    public ChatMessageViewModel createViewModel(PlainChatMessage plainMessage,
                                                String ownerUserId,
                                                Optional<Profile> senderProfile) {
        return buildViewModelBuilder(plainMessage, ownerUserId, senderProfile)
                .setStatus(plainMessage.getStatus())
                .setBurnOnReadTime(plainMessage.getHeader().getBurnOnReadTime())
                .setSenderAvatarUrl(avatarUrl(senderProfile))
                .build();
    }

    /**
     * Like createViewModel, except that the given status replaces the message's stored status in
     * the burn-on-read check and in the model. No avatar URL is set here.
     */
    public ChatMessageViewModel createViewModelWithStatus(String ownerUserId, Optional<Profile> senderProfile, PlainChatMessage message, MessageStatus status) {
        return buildViewModelBuilder(message, ownerUserId, senderProfile, status)
                .setStatus(status)
                .setBurnOnReadTime(message.getHeader().getBurnOnReadTime())
                .build();
    }

    /**
     * Name, avatar and deleted flag are refreshed only when the profile's id matches the model's
     * sender id. The model's sender id must be non-null, because equals is called on it.
     */
    public void updateViewModel(ChatMessageViewModel viewModel, Profile profile) {
        if (viewModel.getSenderProfileId().equals(profile.getId()))
        {
            Optional<Profile> optionalProfile = Optional.of(profile);
            viewModel.setProfileDeleted(profile.isDeleted());
            viewModel.setSenderName(displayName(optionalProfile));
            viewModel.setSenderAvatarUrl(avatarUrl(optionalProfile));
        }
        // Runs whether or not the profile belongs to the sender, passing the profile converted to
        // a domain account.
        viewModel.updateReadIndicator(ProfileMapper.toDomainAccount(profile));
    }

    /**
     * Gives the avatar URL, or an empty string when senderProfile is empty.
     */
    private String avatarUrl(Optional<Profile> senderProfile) {
        return senderProfile.isPresent() ? senderProfile.get().getAvatarUrl() : "";
    }

    /**
     * When senderProfile is empty the deleted-profile label is shown, the same as for a
     * deleted profile.
     */
    private String displayName(Optional<Profile> senderProfile)
    {
        return senderProfile.isPresent() ?
                profileName(senderProfile.get()) :
                resources.getString(R.string.generic__profile_deleted).toString();
    }

    private String profileName(Profile profile)
    {
        if (profile.isDeleted())
        {
            return resources.getString(R.string.generic__profile_deleted).toString();
        }

        return profile.getName();
    }

    /**
     * Delegates with the message's stored status, so the burn-on-read check sees the same status
     * the model will get.
     */
    private ChatMessageViewModel.Builder buildViewModelBuilder(PlainChatMessage plainMessage,
                                                               String ownerUserId,
                                                               Optional<Profile> senderProfile) {
        return buildViewModelBuilder(plainMessage, ownerUserId, senderProfile, plainMessage.getStatus());
    }

    /**
     * The status argument feeds only the burn-on-read check below; callers set the model's status
     * themselves.
     */
    private ChatMessageViewModel.Builder buildViewModelBuilder(PlainChatMessage plainMessage,
                                                               String ownerUserId,
                                                               Optional<Profile> senderProfile,
                                                               MessageStatus status) {
        // This type selects the builder subtype, and TEXT also lets a guest message start the
        // burn-on-read countdown.
        MessageType type = plainMessage.getContent().getType();
        MessageHeader messageHeader = plainMessage.getHeader();

        // Start the burn-on-read countdown once the message has been sent or received
        if (messageHeader.getExpirationTime() == null && messageHeader.getBurnOnReadTime() != null && (type == MessageType.TEXT || messageHeader.getSenderProfileId().equals(ownerUserId))
                && (status == MessageStatus.SENT || status == MessageStatus.RECEIVED))
        {
            // Writes into the shared header, so a later build of the same message finds the
            // expiration already set and keeps it instead of restarting. Example: a burnOnReadTime
            // of 30 at clock time T gives an expiration of T plus 30 seconds.
            messageHeader.setExpirationTime(updateClock.currentDateTime().plusSeconds(messageHeader.getBurnOnReadTime().intValue()));
        }

        // A sender id equal to the owner id selects owner builders, anything else guest builders;
        // the sender id must not be null. The sender counts as deleted when senderProfile is
        // empty or the profile is deleted. A missing reply gives an empty reply id.
        return (messageHeader.getSenderProfileId().equals(ownerUserId) ? createOwnerContent(plainMessage, type).setOwner(true) :
                createGuestContent(plainMessage, type).setOwner(false))
                .setId(messageHeader.getId())
                .setMessage(plainMessage.getContent().getText())
                .setTimestamp(messageHeader.getSentAt())
                .setSenderProfileId(messageHeader.getSenderProfileId())
                .setSenderName(displayName(senderProfile))
                .setProfileDeleted(!senderProfile.isPresent() || (senderProfile.isPresent() && senderProfile.get().isDeleted()))
                .setForwarded(plainMessage.getContent().isForwarded())
                .setEdited(plainMessage.getContent().isEdited())
                .setOriginalSender(plainMessage.getContent().getOriginalSender())
                .setReply(plainMessage.getContent().isReply())
                .setReplyText(plainMessage.getContent().getReplyData() != null ? plainMessage.getContent().getReplyData().getReplyText() : "")
                .setBurnOnReadTime(messageHeader.getBurnOnReadTime())
                .setExpirationTime(messageHeader.getExpirationTime());
    }

    /**
     * Builders for messages whose sender is not the owner. The photo and document builders take
     * the header's encryption key as attachment plus a flag from the attachment checker. The video
     * builder takes the key as content and the media dimensions as attachment. Unknown types fall
     * back to the same builder as plain text without a sticker.
     */
    private ChatMessageViewModel.Builder createGuestContent(PlainChatMessage plainMessage, MessageType type) {
        switch (type) {
            case PHOTO:
                Timber.d("Creating GuestImageChatMessageViewModel from %s", plainMessage.getContent());
                return new DefaultOutgoingMessage.Builder()
                        .setAttachment(plainMessage.getHeader().getEncryptionKey())
                        .setRetryable(plainMessage.getContent().isPortrait())
                        .setRead(isPhotoAttachment(plainMessage.getHeader()))
                        .setPlainMessage(plainMessage);
            case TEXT:
                return createGuestTextModel(plainMessage);
            case VIDEO:
                return new DefaultMessage.Builder()
                        .setPlainMessage(plainMessage)
                        .setContent(plainMessage.getHeader().getEncryptionKey())
                        .setSending(isVideoAttachment(plainMessage.getHeader()))
                        .setAttachment(plainMessage.getContent().getMediaDimensions());
            case DOCUMENT:
                Timber.d("Creating GuestAttachmentChatMessageViewModel from %s", plainMessage.getContent());
                return new DefaultFileMessage.Builder()
                        .setAttachment(plainMessage.getHeader().getEncryptionKey())
                        .setFileSize(plainMessage.getContent().getMediaSize())
                        .setFailed(isDocumentAttachment(plainMessage.getHeader()))
                        .setPlainMessage(plainMessage);
            // Guest and owner technical messages get the same notice builder; the parsed content
            // alone decides how it looks.
            case TECHNICAL:
                return createTechnicalViewModel(plainMessage.getContent().getText());
            default:
                return new OutgoingChatMessageViewModel.Builder();
        }
    }

    /**
     * Owner counterpart of createGuestContent: the same inputs feed different builder classes, and
     * the owner video builder additionally gets the message's thumbnail URI string as its label.
     * TEXT without a valid sticker and the default case both end on
     * IncomingChatMessageViewModel.Builder.
     */
    private ChatMessageViewModel.Builder createOwnerContent(PlainChatMessage plainMessage, MessageType type) {
        switch (type) {
            case PHOTO:
                Timber.d("Creating OwnerImageChatMessageViewModel from %s", plainMessage.getContent());
                return new ErrorOutgoingMessage.Builder()
                        .setAttachment(plainMessage.getHeader().getEncryptionKey())
                        .setRetryable(plainMessage.getContent().isPortrait())
                        .setRead(isPhotoAttachment(plainMessage.getHeader()))
                        .setPlainMessage(plainMessage);
            case TEXT:
                return createOwnerTextModel(plainMessage);
            case VIDEO:
                return new ErrorMessage.Builder()
                        .setPlainMessage(plainMessage)
                        .setSending(isVideoAttachment(plainMessage.getHeader()))
                        .setContent(plainMessage.getHeader().getEncryptionKey())
                        .setLabel(plainMessage.getThumbnailUriString())
                        .setAttachment(plainMessage.getContent().getMediaDimensions());
            case DOCUMENT:
                return new StatusFileMessage.Builder()
                        .setAttachment(plainMessage.getHeader().getEncryptionKey())
                        .setFileSize(plainMessage.getContent().getMediaSize())
                        .setFailed(isDocumentAttachment(plainMessage.getHeader()))
                        .setPlainMessage(plainMessage);
            case TECHNICAL:
                return createTechnicalViewModel(plainMessage.getContent().getText());
            default:
                return new IncomingChatMessageViewModel.Builder();
        }
    }

    /**
     * A sticker model is used only when the sticker's pack path checks as valid. Otherwise the
     * message renders as plain text, whose text is filled in later by setMessage in
     * buildViewModelBuilder.
     */
    private ChatMessageViewModel.Builder createGuestTextModel(PlainChatMessage plainMessage) {
        if (hasSticker(plainMessage))
        {
            return applySticker(plainMessage, new OutgoingStickerViewModel.Builder());
        }
        else
        {
            return new OutgoingChatMessageViewModel.Builder();
        }
    }

    private ChatMessageViewModel.Builder createOwnerTextModel(PlainChatMessage plainMessage) {
        if (hasSticker(plainMessage))
        {
            return applySticker(plainMessage, new IncomingStickerViewModel.Builder());
        }
        else
        {
            return new IncomingChatMessageViewModel.Builder();
        }
    }

    /**
     * Called only after hasSticker returned true, so the sticker is non-null here. The full-size
     * path is resolved from the sticker id and the pack id.
     */
    private ChatMessageViewModel.Builder applySticker(PlainChatMessage plainMessage, StickerViewModel.Builder stickerViewModelBuilder) {
        StickerData sticker = plainMessage.getContent().getSticker();
        return stickerViewModelBuilder
                .setStickerId(sticker.getId())
                .setStickerPackId(sticker.getStickerPackId())
                .setFullSizeStickerPath(stickerPathProvider.getStickerPackPath(sticker.getId(), sticker.getStickerPackId()));
    }

    /**
     * Returns false both when the content has no sticker and when the provider reports the
     * sticker's path invalid, so a sticker whose pack fails the check is shown as text.
     */
    private boolean hasSticker(PlainChatMessage plainMessage) {
        if (plainMessage.getContent().getSticker() != null)
        {
            StickerData sticker = plainMessage.getContent().getSticker();
            return stickerPathProvider.isStickerPackPathValid(sticker.getId(), sticker.getStickerPackId());
        }
        else
        {
            return false;
        }
    }

    /**
     * Parses the technical text into MessageContent and maps its type to a notice. Decoding,
     * decryption and unsupported-event errors show a localized title and text plus an action
     * (update the application or submit logs). A burn-on-read time change shows a title, the sent
     * text and a settings action. Burn-on-read activated or disabled shows an icon with the sent
     * text. Text that fails to parse is shown unchanged.
     */
    private ChatNoticeItem.Builder createTechnicalViewModel(String technicalContent) {
        ChatNoticeItem.Builder builder = new ChatNoticeItem.Builder();
        MessageContent messageContent = parseTechnicalMessage(technicalContent);
        if (messageContent != null) {
            switch (messageContent.getType())
            {
                case PLAIN_TEXT:
                    return builder.setText(messageContent.getData().getText());
                case MESSAGE_DECODING_ERROR:
                    return builder.setTitle(resources.getString(R.string.technical_message__decoding_error_title).toString())
                            .setText(resources.getString(R.string.technical_message__decoding_error_message_highlightable).toString())
                            .setAction(ChatNoticeItem.Action.UPDATE_APPLICATION);
                case MESSAGE_DECRYPTION_ERROR:
                    return builder.setTitle(resources.getString(R.string.technical_message__decryption_error_title).toString())
                            .setText(resources.getString(R.string.technical_message__decryption_error_message_highlightable).toString())
                            .setAction(ChatNoticeItem.Action.SUBMIT_LOGS);
                case BURN_ON_READ_TIME_CHANGED:
                    return builder.setTitle(resources.getString(R.string.technical_message__burn_on_read_active_title).toString())
                            .setText(messageContent.getData().getText())
                            .setAction(ChatNoticeItem.Action.SHOW_BURN_ON_READ_SETTINGS);
                case BURN_ON_READ_DISABLED:
                    return builder.setIcon(resources.getDrawable(R.drawable.ic_technical_bor_deactivated))
                        .setText(messageContent.getData().getText());
                case BURN_ON_READ_ACTIVATED:
                    return builder.setIcon(resources.getDrawable(R.drawable.ic_technical_bor_activated))
                            .setText(messageContent.getData().getText());
                case UNSUPPORTED_EVENT_ERROR:
                    return builder.setTitle(resources.getString(R.string.technical_message__unsupported_event_title).toString())
                            .setText(resources.getString(R.string.technical_message__unsupported_event_message_highlightable).toString())
                            .setAction(ChatNoticeItem.Action.UPDATE_APPLICATION);
                // Any other parsed type leaves the builder empty, with no title, text, icon or
                // action.
                default:
            }
        } else {
            // Parsing failed, so the raw technical string itself becomes the notice text.
            builder.setText(technicalContent);
        }
        return builder;
    }

    /**
     * Returns null when the serializer throws IOException and logs the failure at debug level;
     * createTechnicalViewModel treats null as a request to show the raw text.
     */
    private MessageContent parseTechnicalMessage(String technicalMessageString) {
        MessageContent messageContent;
        try
        {
            messageContent = jsonParser.fromString(technicalMessageString, MessageContent.class);
        }
        catch (IOException e)
        {
            messageContent = null;
            Timber.d(e, "Could not parse technical message");
        }
        return messageContent;
    }

    /**
     * Each of these three checks asks the attachment checker about the message id with one fixed
     * attachment type.
     */
    private boolean isPhotoAttachment(MessageHeader messageHeader) {
        return attachmentChecker.isOfType(AttachmentType.PHOTO, messageHeader.getId());
    }

    private boolean isDocumentAttachment(MessageHeader messageHeader) {
        return attachmentChecker.isOfType(AttachmentType.DOCUMENT, messageHeader.getId());
    }

    private boolean isVideoAttachment(MessageHeader messageHeader) {
        return attachmentChecker.isOfType(AttachmentType.VIDEO, messageHeader.getId());
    }
}
