/*
 * Builds the localized system-message text shown in a conversation when its burn-on-read settings
 * change. formatNameWithTemplate handles changes to the burn timer. formatNameWithStyle sends each
 * share-setting event to one of three private formatters, chosen by the event's concrete type.
 * Every branch first compares the event's sender id with currentProfileId: the current profile
 * gets a fixed personal wording, and anyone else gets a template filled with their display name
 * from getProfileName. All text comes from the ResourceProvider, and the only state is the three
 * final fields set by the constructor.
 */
package com.evnevik.data.providers;

import com.annimon.stream.Optional;
import com.tungsten.app.R;
import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTimeMapper;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.event.BurnOnReadCopyAndShareMessagesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareFilesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareImagesAndVideosChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareSettingEvent;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.common.ProfileNameFormatter;
import com.evnevik.util.android.ResourceProvider;

import java.util.Objects;
import com.j.core.report.CrashReporter;

public final class BurnOnReadFormatter implements ProfileNameFormatter {

    /**
     * Source of every string: getString is used for fixed texts and getText for templates with
     * arguments, and each result is turned into a String with toString.
     */
    private final ResourceProvider resourcesProvider;

    /**
     * Turns the burn interval into the short label inserted into the timer-updated message.
     */
    private final BurningTimeFormatter intervalNameProvider;

    /**
     * Id of the viewing profile; Objects.equals against the sender id picks the personal wording,
     * and a null id matches only a null sender id.
     */
    private final String currentProfileId;

    /**
     * A null burn time means the timer was turned off and selects the inactive text; otherwise the
     * seconds are mapped through BurningTimeMapper and formatted short. For example, a non-null
     * time sent by another member fills the updated template with that member's display name and
     * the short interval label.
     */
    @Override
    public String formatNameWithTemplate(Conversation conversation, BurnOnReadTimeChangedEvent event) {
        String message;
        if (event.getMessageBurnOnReadTime() == null) {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                // The current user's inactive message passes the personal wording as the template
                // argument where other senders get their display name.
                message = resourcesProvider.getText(R.string.technical_message__burn_on_read_inactive_personal_call,
                        resourcesProvider.getString(R.string.technical_message__burn_on_read_time_personal_call)).toString();
            } else {
                message = resourcesProvider.getText(R.string.technical_message__burn_on_read_inactive,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        } else {
            // Kept as CharSequence because the personal string goes into the template as is, with
            // no toString.
            CharSequence profileName;
            if (Objects.equals(event.getSenderId(), this.currentProfileId)) {
                profileName = resourcesProvider.getString(R.string.technical_message__burn_on_read_time_personal_call);
            } else {
                profileName = getProfileName(conversation, event.getSenderId());
            }
            // The template takes two arguments in order: who changed it, then the formatted
            // interval; a null burn time never reaches this point.
            message = resourcesProvider.getText(R.string.technical_message__burn_on_read_time_updated, profileName,
                    intervalNameProvider.formatShort(BurningTimeMapper.INSTANCE.fromSeconds(event.getMessageBurnOnReadTime()))).toString();
        }
        return message;
    }

    /**
     * Concrete event types are checked in this order; an event of any other subclass is sent to
     * CrashReporter and yields the empty string, so callers receive "" rather than an exception.
     */
    @Override
    public String formatNameWithStyle(Conversation conversation, BurnOnReadShareSettingEvent event) {
        String formattedMessage = "";
        if (event instanceof BurnOnReadCopyAndShareMessagesChangedEvent) {
            formattedMessage = formatCopyAndShareMessages(conversation, event);
        } else if (event instanceof BurnOnReadShareImagesAndVideosChangedEvent) {
            formattedMessage = formatShareImagesAndVideos(conversation, event);
        } else if (event instanceof BurnOnReadShareFilesChangedEvent) {
            formattedMessage = formatShareFiles(conversation, event);
        } else {
            CrashReporter.report("Unknown event type " + event);
        }
        return formattedMessage;
    }

    /**
     * When sharing is enabled by the current profile, a group conversation gets the plural text
     * and any other conversation gets the singular text. When it is enabled by someone else, or
     * disabled by anyone, group status is ignored. A disable by the current profile uses a fixed
     * personal text; a disable by anyone else uses a template with their name.
     */
    private final String formatCopyAndShareMessages(Conversation conversation, BurnOnReadShareSettingEvent event) {
        String message;
        boolean isEnabled = event.isShareEnabled();

        if (isEnabled) {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                boolean isGroup = conversation.isGroup();
                if (isGroup) {

                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_copy_and_share_messages__enable_plural_personal).
                            toString();
                } else {

                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_copy_and_share_messages__enable_singular_personal).
                            toString();
                }
            } else {
                message = resourcesProvider.getText(R.string.technical_message__burn_on_read_copy_and_share_messages__enable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        } else {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                message = resourcesProvider.getString(
                        R.string.technical_message__burn_on_read_copy_and_share_messages__disable_personal).toString();
            } else {
                message = resourcesProvider.getText(R.string.technical_message__burn_on_read_copy_and_share_messages__disable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        }
        return message;
    }

    /**
     * Same four-way decision as formatCopyAndShareMessages, but it uses the images-and-videos
     * resource ids.
     */
    private final String formatShareImagesAndVideos(Conversation conversation, BurnOnReadShareSettingEvent event) {
        String message;
        boolean isEnabled = event.isShareEnabled();

        if (isEnabled) {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                boolean isGroup = conversation.isGroup();
                if (isGroup) {
                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_share_images_and_videos__enable_plural_personal).
                            toString();
                } else {
                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_share_images_and_videos__enable_singular_personal).
                            toString();
                }
            } else {
                message = resourcesProvider.getText(
                        R.string.technical_message__burn_on_read_share_images_and_videos__enable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        } else {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                message = resourcesProvider.getString(
                        R.string.technical_message__burn_on_read_share_images_and_videos__disable_personal).
                        toString();
            } else {
                message = resourcesProvider.getText(
                        R.string.technical_message__burn_on_read_share_images_and_videos__disable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        }
        return message;
    }

    /**
     * Same decision tree once more, this time with the file-sharing resource ids; the three
     * private formatters differ only in which strings they pick.
     */
    private final String formatShareFiles(Conversation conversation, BurnOnReadShareSettingEvent event) {
        String message;
        boolean isEnabled = event.isShareEnabled();

        if (isEnabled) {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                boolean isGroup = conversation.isGroup();
                if (isGroup) {
                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_share_files__enable_plural_personal).toString();
                } else {
                    message = resourcesProvider.getString(
                            R.string.technical_message__burn_on_read_share_files__enable_singular_personal).toString();
                }
            } else {
                message = resourcesProvider.getText(R.string.technical_message__burn_on_read_share_files__enable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        } else {
            boolean isCurrentProfile = Objects.equals(event.getSenderId(), this.currentProfileId);
            if (isCurrentProfile) {
                message = resourcesProvider.getString(
                        R.string.technical_message__burn_on_read_share_files__disable_personal).toString();
            } else {
                message = resourcesProvider.getText(
                        R.string.technical_message__burn_on_read_share_files__disable,
                        getProfileName(conversation, event.getSenderId())).toString();
            }
        }
        return message;
    }

    /**
     * Looks up the sender among the conversation's profiles. A sender who is not found yields "",
     * so the template is filled with an empty name instead of failing.
     */
    private final String getProfileName(Conversation conversation, String profileId) {
        Optional<Profile> profileWithId = conversation.findProfileOptional(profileId);
        if (profileWithId.isPresent()) {
            Profile profile = profileWithId.get();
            String displayName = profile.getDisplayName();
            return displayName;
        } else {
            return "";
        }
    }

    /**
     * Stores the collaborators as given; currentProfileId stays fixed for the formatter's whole
     * life.
     */
    public BurnOnReadFormatter(
            ResourceProvider resourcesProvider,
            BurningTimeFormatter burnOnReadIntervalNameProvider,
            String currentProfileId) {
        this.resourcesProvider = resourcesProvider;
        this.intervalNameProvider = burnOnReadIntervalNameProvider;
        this.currentProfileId = currentProfileId;
    }
}
