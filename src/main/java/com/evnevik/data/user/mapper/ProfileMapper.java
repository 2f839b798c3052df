package com.evnevik.data.user.mapper;

import com.evnevik.data.contacts.dto.ContactStatusInfo;
import com.evnevik.data.conversation.mapper.MutedUntilMapper;
import com.evnevik.data.storage.BooleanUnboxer;
import com.evnevik.data.user.entity.ProfileFetchResponse;
import com.evnevik.data.user.entity.ProfileJson;
import com.evnevik.data.user.entity.ProfileLookupResponse;
import com.evnevik.data.user.entity.ProfileRecord;
import com.evnevik.data.user.entity.ProfileResponse;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.Profile.ProfileBuilder;
import com.evnevik.domain.profile.model3.Profile.ProfileStatus;
import com.evnevik.domain.profile.model3.ProfileStatusUpdate;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.exceptions.StateException;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ProfileMapper {
	/**
	 * Only these four statuses are mapped; any other ProfileStatus makes formatStatus throw and
	 * can never come out of parseStatus.
	 */
	private static final Map<ProfileStatus, String> statusNames = new EnumMap(ProfileStatus.class);

	static {
		statusNames.put(ProfileStatus.ONLINE, "online");
		statusNames.put(ProfileStatus.OFFLINE, "offline");
		statusNames.put(ProfileStatus.AWAY, "away");
		statusNames.put(ProfileStatus.DO_NOT_DISTURB, "do_not_disturb");
	}

	public static Profile toProfile(ProfileJson profileJson) {
		// The only JSON conversion that marks the result as a non-contact.
		return toProfileBuilder(profileJson).setContact(false).build();
	}

	/**
	 * Identical to toProfile except that the contact flag is true; the mute time comes from the
	 * shared builder like every other field.
	 */
	public static Profile toMutedProfile(ProfileJson profileJson) {
		return toProfileBuilder(profileJson).setContact(true).build();
	}

	/**
	 * Each wrapper exposes its ProfileJson in a profile field, and all three wrapper conversions
	 * mark the result as a contact.
	 */
	public static Profile toDomainProfileFromSummary(ProfileResponse.ProfileParams profileParams) {
		return toProfileBuilder(profileParams.profile).setContact(true).build();
	}

	public static Profile toDomainProfileFromLookup(ProfileLookupResponse.ProfileLookupParams lookupParams) {
		return toProfileBuilder(lookupParams.profile).setContact(true).build();
	}

	public static Profile toDomainProfileFromFetch(ProfileFetchResponse.ProfileFetchParams fetchParams) {
		return toProfileBuilder(fetchParams.profile).setContact(true).build();
	}

	public static Profile toDomainProfile(ProfileRecord profile) {
		// createdAt and lastSeenAt are unboxed directly, so a null value throws
		// NullPointerException. A null lastDiffSyncAt becomes millis 0. The contact, deleted and
		// oneToOneConversationId fields mirror toEntityBuilder. Change both sides together, or a
		// round trip loses those fields.
		return new ProfileBuilder().setId(profile.getId()).setUserId(profile.getUserId()).setHandle(profile.getHandle()).setName(profile.getName()).setAvatarUrl(profile.getAvatarUrl()).setPhoneNumber(profile.getPhoneNumber()).setCurrentStatus(parseStatus(profile.getCurrentStatus())).setCreatedAt(DateTimesKt.fromEpochSecond(profile.getCreatedAt().longValue())).setLastSeenAt(DateTimesKt.fromEpochSecond(profile.getLastSeenAt().longValue())).setMutedUntil(MutedUntilMapper.fromMillis(profile.getMutedUntil())).setSuggestedSignedInitKeyPublicId(profile.getSuggestedSignedInitKeyPublicId()).setHashedAddressBookEntry(profile.getHashedAddressBookEntry()).setSearchable(profile.isSearchable()).setEnabled(profile.isEnabled()).setContact(profile.isContact()).setLastDiffSyncAt(DateTimesKt.fromEpochSecond(profile.getLastDiffSyncAt() == null?0:profile.getLastDiffSyncAt().longValue())).setDeleted(profile.isDeleted()).setOneToOneConversationId(profile.getOneToOneConversationId()).build();
	}

	/**
	 * Keeps the input order, and the list is presized to it; one record with an unknown status or
	 * a null createdAt aborts the whole list with an exception.
	 */
	public static List<Profile> toDomainProfiles(List<ProfileRecord> profiles) {
		List<Profile> toEntity = new ArrayList(profiles.size());
		for (ProfileRecord profile : profiles) {
			toEntity.add(toDomainProfile(profile));
		}
		return toEntity;
	}

	/**
	 * Carries only id, name, avatar URL and the deleted flag into the summary.
	 */
	public static SimpleProfile toDomainAccount(Profile profile) {
		return new SimpleProfile(profile.getId(), profile.getName(), profile.getAvatarUrl(), profile.isDeleted());
	}

	/**
	 * Linear scan over the four entries with exact, case-sensitive matching: "away" gives AWAY,
	 * while "Away" or null throws StateException.
	 */
	public static ProfileStatus parseStatus(String status) {
		for (Map.Entry<ProfileStatus, String> entry : statusNames.entrySet()) {
			if (entry.getValue().equals(status)) {
				return entry.getKey();
			}
		}
		throw new StateException("Cannot map Current Status " + status);
	}

	public static ProfileStatusUpdate toFriendStatus(ContactStatusInfo contactInfo) {
		// An unknown status in the contact info throws rather than being skipped.
		return new ProfileStatusUpdate(contactInfo.profileId, parseStatus(contactInfo.currentStatus));
	}

	public static String formatStatus(ProfileStatus status) {
		// EnumMap.get returns null for a null key, so a null status also ends in StateException.
		String state = statusNames.get(status);
		if (state != null) {
			return state;
		}
		throw new StateException("Cannot map Current Status " + status);
	}

	public static Profile emptyProfile(String id) {
		// Placeholder profile marked deleted, disabled and not a contact, with userId equal to id,
		// empty strings, MIN timestamps and lastDiffSyncAt at MAX; oneToOneConversationId is not
		// set.
		return new ProfileBuilder().setId(id).setUserId(id).setHandle("").setName("").setAvatarUrl("").setPhoneNumber("").setCurrentStatus(ProfileStatus.OFFLINE).setCreatedAt(LocalDateTime.MIN).setLastSeenAt(LocalDateTime.MIN).setMutedUntil(LocalDateTime.MIN).setSuggestedSignedInitKeyPublicId("").setHashedAddressBookEntry("").setSearchable(false).setEnabled(false).setContact(false).setLastDiffSyncAt(LocalDateTime.MAX).setDeleted(true).build();
	}

	public static ProfileRecord toProfileEntity(Profile profile) {
		// The two entity mappers differ only in the current-profile flag.
		return toEntityBuilder(profile).withCurrentProfile(false).build();
	}

	public static ProfileRecord toCurrentProfileEntity(Profile profile) {
		// Same mapping as toProfileEntity, but the record is flagged as the current profile.
		return toEntityBuilder(profile).withCurrentProfile(true).build();
	}

	public static Profile toProfileFromContactRequest(ContactRequest request) {
		// Fields the request lacks get placeholders (empty phone, OFFLINE, MIN created and mute
		// times); userId, lastSeenAt, lastDiffSyncAt, searchable and enabled are not set, so they
		// keep ProfileBuilder's defaults.
		return new ProfileBuilder().setId(request.getId()).setHandle(request.getHandle()).setName(request.getName()).setAvatarUrl(request.getAvatarUrl()).setPhoneNumber("").setCurrentStatus(ProfileStatus.OFFLINE).setCreatedAt(LocalDateTime.MIN).setMutedUntil(LocalDateTime.MIN).setContact(true).setDeleted(false).setOneToOneConversationId(request.getOneToOneConversationId()).build();
	}

	/**
	 * An unknown currentStatus throws StateException through parseStatus; mutedUntil goes through
	 * MutedUntilMapper.fromEntity here, while record conversions use fromMillis.
	 */
	private static ProfileBuilder toProfileBuilder(ProfileJson profile) {
		// createdAt must be non-null. A null lastSeenAt becomes LocalDateTime.MIN. deleted is always false,
		// and the contact flag is left for the caller to set.
		return new ProfileBuilder().setId(profile.id).setUserId(profile.userId).setHandle(profile.handle).setName(profile.name).setAvatarUrl(profile.avatarUrl).setPhoneNumber(profile.phoneNumber).setCurrentStatus(parseStatus(profile.currentStatus)).setCreatedAt(DateTimesKt.fromEpochSecond(profile.createdAt.longValue())).setLastSeenAt(profile.lastSeenAt == null ? LocalDateTime.MIN : DateTimesKt.fromEpochSecond(profile.lastSeenAt.longValue())).setMutedUntil(MutedUntilMapper.fromEntity(profile.mutedUntil)).setSuggestedSignedInitKeyPublicId(profile.suggestedSignedInitKeyPublicId).setHashedAddressBookEntry(profile.hashedAddressBookEntry).setSearchable(BooleanUnboxer.unboxOrFalse(profile.searchable)).setEnabled(BooleanUnboxer.unboxOrFalse(profile.enabled)).setOneToOneConversationId(profile.oneToOneConversationId).setDeleted(false);
	}

	/**
	 * Returns an unbuilt builder without the current-profile flag, which the two public entity
	 * mappers set before build(); a null or unmapped status throws in formatStatus, and createdAt
	 * has no null guard.
	 */
	private static com.evnevik.data.user.entity.ProfileRecord.ProfileRecordBuilder toEntityBuilder(Profile profile) {
		// Null timestamps are stored as values rather than nulls: lastSeenAt as LocalDateTime.MIN in millis,
		// lastDiffSyncAt as 0.
		return new ProfileRecord.ProfileRecordBuilder().withId(profile.getId()).withUserId(profile.getUserId()).withHandle(profile.getHandle()).withName(profile.getName()).withAvatarUrl(profile.getAvatarUrl()).withPhoneNumber(profile.getPhoneNumber()).withCurrentStatus(formatStatus(profile.getCurrentStatus())).withCreatedAt(Long.valueOf(DateTimesKt.toEpochSecond(profile.getCreatedAt()))).withLastSeenAt(Long.valueOf(DateTimesKt.toEpochSecond(profile.getLastSeenAt() == null ? LocalDateTime.MIN : profile.getLastSeenAt()))).withMutedUntil(MutedUntilMapper.toMillis(profile.getMutedUntil())).withSuggestedSignedInitKeyPublicId(profile.getSuggestedSignedInitKeyPublicId()).withHashedAddressBookEntry(profile.getHashedAddressBookEntry()).withSearchable(profile.isSearchable()).withEnabled(profile.isEnabled()).withLastDiffSyncAt(profile.getLastDiffSyncAt() == null ? 0 : DateTimesKt.toEpochSecond(profile.getLastDiffSyncAt())).withContact(profile.isContact()).withOneToOneConversationId(profile.getOneToOneConversationId()).withDeleted(profile.isDeleted());
	}
}
