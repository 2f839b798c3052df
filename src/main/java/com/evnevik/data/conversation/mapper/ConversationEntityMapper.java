/*
 * Converts conversations between three shapes: the stored ConversationData, the server
 * ConversationDto with its nested ProfileDto entries, and the domain Conversation. Both inbound
 * paths sort participant profiles by handle before building. fromEntity takes the creator from the
 * stored creator, while fromDto picks the single profile flagged as initiator. Mute is stored as
 * one Long, where 0 means off and -1 means forever. toMutedUntilMillis, stateFromMillis and
 * MutedUntilMapper.fromMillis must keep those values in step, so that a stored conversation reads
 * back with the same mute state.
 */
package com.evnevik.data.conversation.mapper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evnevik.data.conversation.entity.ConversationData;
import com.evnevik.data.conversation.entity.ConversationEnvelope.ConversationDto;
import com.evnevik.data.conversation.entity.ConversationEnvelope.ProfileDto;
import com.evnevik.data.conversation.entity.MutedUntil;
import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.data.messaging.mapping.MessageEntityMapper;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.exceptions.StateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class ConversationEntityMapper {

    public static Conversation fromEntity(ConversationData entity) {

        final Profile creator = ProfileMapper.toDomainProfile(entity.getCreator());
        final List<Profile> profiles = ProfileMapper.toDomainProfiles(entity.getProfileList());

        // The list returned by ProfileMapper is sorted in place, so the built conversation holds
        // its profiles in handle order, whatever order they were stored in.
        sortProfiles(profiles);

        // The mute state and the mute time both come from the single stored Long. For example, -1
        // yields FOREVER and LocalDateTime.MAX, while 0 or null yields DISABLED and
        // LocalDateTime.MIN. The stored epoch numbers pass through DateTimesKt.
        final Conversation.ConversationBuilder builder = new Conversation.ConversationBuilder()
                .setId(entity.getId())
                .setAvatarUrl(entity.getAvatarUrl())
                .setCreatedAt(DateTimesKt.fromEpochSecond(entity.getCreatedAt()))
                .setMutedUntil(MutedUntilMapper.fromMillis(entity.getMutedUntil()))
                .setMutedState(stateFromMillis(entity.getMutedUntil()))
                .setLastMessageDate(DateTimesKt.fromEpochSecond(entity.getLastMessageDate()))
                .setCreator(creator)
                .setName(entity.getName())
                .setProfiles(profiles)
                .setType(ConversationTypeMapper.fromEntityType(entity.getConversationType()))
                .setLastReadAt(DateTimesKt.fromSeconds(entity.getLastReadAt()))
                .setDeletedOnBackend(entity.isDeletedOnBackend())
                .setSentToBackend(entity.isSentToBackend())
                .setBurnOnReadTime(entity.getBurnOnReadTime());

        final MessageData2 latestMessage = entity.getLatestMessage();

        // The latest message is optional; when it is absent, setLastMessage is not called.
        if (latestMessage != null) {
            builder.setLastMessage(MessageEntityMapper.toPlainChatMessage(latestMessage));
        }

        return builder.build();
    }

    public static Conversation fromDto(ConversationDto dto) {

        // Profiles are converted and sorted before the creator lookup, so the creator is the same
        // object that sits in the sorted list.
        final List<Profile> profiles = toProfiles(dto.profiles);
        sortProfiles(profiles);

        // Throws StateException unless exactly one ProfileDto carries the initiator flag.
        final String initiatorId = findInitiatorId(dto);
        final Profile creator = findInitiator(profiles, initiatorId);

        // Server conversations are always marked sent and not deleted, and lastReadAt is always
        // LocalDateTime.MIN. A burn time of 0 or less becomes null.
        return new Conversation.ConversationBuilder()
                .setId(dto.id)
                .setName(dto.name)
                .setAvatarUrl(dto.avatarUrl)
                .setCreatedAt(DateTimesKt.fromSeconds(dto.createdAt))
                .setLastMessageDate(DateTimesKt.fromSeconds(dto.lastMessage.sentAt))
                .setProfiles(profiles)
                .setCreator(creator)
                .setType(ConversationTypeMapper.fromJsonField(dto.kind))
                .setMutedState(toMutedUntilState(dto.mutedUntil))
                .setMutedUntil(MutedUntilMapper.fromEntity(dto.mutedUntil))
                .setLastReadAt(LocalDateTime.MIN)
                .setDeletedOnBackend(false)
                .setSentToBackend(true)
                .setBurnOnReadTime((dto.messageBurnOnReadTime > 0) ?  dto.messageBurnOnReadTime : null)
                .build();
    }

    /**
     * Only the creator's id is written; the profiles and the latest message are not put into the
     * ConversationData built here. The mute Long comes from toMutedUntilMillis, so stateFromMillis
     * can read it back later.
     */
    public static ConversationData toEntity(Conversation conversation) {
        final long lastMessageDateMillis = DateTimesKt.toEpochSecond(conversation.getLastMessageDate());

        final String creatorId = conversation.getCreator().getId();

        return new ConversationData.ConversationDataBuilder()
                .withId(conversation.getId())
                .withAvatarUrl(conversation.getAvatarUrl())
                .withCreatedAt(DateTimesKt.toEpochSecond(conversation.getCreatedAt()))
                .withMutedUntil(toMutedUntilMillis(conversation))
                .withLastMessageDate(lastMessageDateMillis)
                .withCreatorId(creatorId)
                .withName(conversation.getName())
                .withConversationType(ConversationTypeMapper.toEntityType(conversation.getType()))
                .withLastReadAt(DateTimesKt.toSeconds(conversation.getLastReadAt()))
                .withDeletedOnBackend(conversation.isDeletedOnBackend())
                .withSentToBackend(conversation.isSentToBackend())
                .withBurnOnReadTime(conversation.getBurnOnReadTime())
                .build();
    }

    // Stored as 0 when not muted and -1 when muted forever
    public static Long toMutedUntilMillis(Conversation conversation) {
        // A null muted state makes this switch throw NullPointerException before any case runs.
        // UNTIL_TIME converts the mute time with DateTimesKt.toEpochSecond.
        switch (conversation.getMutedState()) {
            case DISABLED:
                return 0L;
            case FOREVER:
                return -1L;
            case UNTIL_TIME:
                return DateTimesKt.toEpochSecond(conversation.getMutedUntil());
            default: throw new IllegalArgumentException("Unexpected MutedUntilState: " + conversation.getMutedState());
        }
    }

    private static int compareProfiles(Profile p1, Profile p2) {
        return p1.getHandle().compareTo(p2.getHandle());
    }

    /**
     * A null MutedUntil counts as not muted. isNone is checked before isInfinity, so a value that
     * reports both maps to DISABLED.
     */
    private static Conversation.MutedState toMutedUntilState(MutedUntil mutedUntil) {
        if (mutedUntil == null || mutedUntil.isNone()) {
            return Conversation.MutedState.DISABLED;
        } else if (mutedUntil.isInfinity()) {
            return Conversation.MutedState.FOREVER;
        } else {
            return Conversation.MutedState.UNTIL_TIME;
        }
    }

    /**
     * Collections.sort is stable, so profiles with equal handles keep the order they arrived in.
     */
    private static void sortProfiles(List<Profile> profiles) {
        Collections.sort(profiles,
                (p1, p2) -> compareProfiles(p1, p2));
    }

    /**
     * Reads the stored mute Long back into a state, mirroring toMutedUntilMillis. Null or 0 gives
     * DISABLED and -1 gives FOREVER. Any other value, including other negatives, gives UNTIL_TIME.
     */
    private static Conversation.MutedState stateFromMillis(Long timeout) {
        if (timeout == null || timeout == 0L) {
            return Conversation.MutedState.DISABLED;
        } else if (timeout == -1) {
            return Conversation.MutedState.FOREVER;
        }
        return Conversation.MutedState.UNTIL_TIME;
    }

    /**
     * Returns the first profile whose id equals role. In fromDto, role is the id found by
     * findInitiatorId.
     */
    private static Profile findInitiator(List<Profile> profiles, final String role) {
        final Optional<Profile> found = Stream.of(profiles)
                .filter(p -> matchesId(role, p))
                .findFirst();

        if (!found.isPresent()) {
            throw new StateException("Cannot find the initiator profile ");
        }
        return found.get();
    }


    private static boolean matchesId(String role, Profile p) {
        return p.getId()
                .equals(role);
    }

    /**
     * Requires exactly one initiator among dto.profiles. With none the message reads got 0, with
     * two flagged it reads got 2, and both cases throw StateException.
     */
    private static String findInitiatorId(ConversationDto dto) {
        final List<ProfileDto> initiators = Stream.of(dto.profiles)
                .filter(ConversationEntityMapper::isInitiator)
                .toList();
        if (initiators.size() != 1) {
            throw new StateException("Expected the conversation with one initiator, got " + initiators.size());
        }
        final String initiatorId = initiators.get(0).id;
        return initiatorId;
    }

    private static boolean isInitiator(ProfileDto p) {
        return p.initiator;
    }
    /**
     * Builds a new mutable ArrayList so that sortProfiles can reorder it in place.
     */
    private static List<Profile> toProfiles(List<ProfileDto> profiles) {
        final List<Profile> result = new ArrayList<>();
        for (ProfileDto p: profiles) {
            result.add(toProfile(p));
        }
        return result;
    }

    /**
     * Server profiles are never marked as contacts. The three sharing flags and the last read
     * message id are copied as received.
     */
    private static Profile toProfile(ProfileDto p) {
        return new Profile.ProfileBuilder()
                .setId(p.id)
                .setHandle(p.handle)
                .setName(p.name)
                .setAvatarUrl(p.avatarUrl)
                .setPhoneNumber(p.phoneNumber)
                .setCurrentStatus(ProfileMapper.parseStatus(p.status))
                .setCreatedAt(DateTimesKt.fromSeconds(p.createdAt))
                .setContact(false)
                .setLastReadMessageId(p.lastReadMessageId)
                .setCopyAndShareMessagesEnabled(p.copyAndShareMessagesEnabled)
                .setShareImagesAndVideosEnabled(p.shareImagesAndVideosEnabled)
                .setShareFilesEnabled(p.shareFilesEnabled)
                .build();
    }
}
