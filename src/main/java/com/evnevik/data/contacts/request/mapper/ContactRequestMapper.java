/*
 * Converts contact requests between the data entity, the Jackson JSON model and the domain
 * ContactRequest. Status is the only field that changes form: a shared EnumMap gives the wire
 * string for each domain status, and parseStatus and statusToString use it in both directions.
 * Creation times pass through DateTimesKt on the way between the Double field and the domain date.
 * Any status that cannot be mapped throws StateException, which aborts the whole conversion.
 */
package com.evnevik.data.contacts.request.mapper;

import com.evnevik.data.contacts.request.entity.ContactUserJson;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contactrequest.ContactRequest.ContactRequestStatus;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.exceptions.StateException;

import java.util.EnumMap;
import java.util.Map;

public final class ContactRequestMapper {
    // Wire names of the contact request states
    private static final Map<ContactRequestStatus, String> statusNames = new EnumMap<>(ContactRequestStatus.class);

    static {
        // Every wire string must be unique, because parseStatus returns the first entry that
        // matches. A domain status that is missing from this map makes both lookups throw
        // StateException.
        statusNames.put(ContactRequestStatus.ACCEPTED, "accepted");
        statusNames.put(ContactRequestStatus.REJECTED_BY_ME, "rejected_by_me");
        statusNames.put(ContactRequestStatus.REJECTED_BY_OTHER, "rejected_by_other_profile");
        statusNames.put(ContactRequestStatus.REQUESTED_BY_ME, "requested_by_me");
        statusNames.put(ContactRequestStatus.REQUESTED_BY_OTHER, "requested_by_other_profile");
    }

    public static com.evnevik.data.contacts.request.entity.ContactRequest toData(ContactRequest contactRequest) {
        return toDataBuilder(contactRequest).build();
    }

    /**
     * Copies each field across. Because parseStatus throws for an unknown or null status, one bad
     * status string fails the whole conversion.
     */
    public static ContactRequest toDomain(com.evnevik.data.contacts.request.entity.ContactRequest contactRequest) {
        return new ContactRequest.Builder()
                .setId(contactRequest.getId())
                .setHandle(contactRequest.getHandle())
                .setName(contactRequest.getName())
                .setAvatarUrl(contactRequest.getAvatarUrl())
                .setContactRequestStatus(parseStatus(contactRequest.getStatus()))
                .setCreatedAt(DateTimesKt.fromSeconds(contactRequest.getCreatedAt()))
                .setOneToOneConversationId(contactRequest.getOneToOneConversationId())
                .build();
    }

    /**
     * Scans the map linearly. For example, "requested_by_other_profile" returns
     * REQUESTED_BY_OTHER. A null or unlisted name such as "pending" matches no entry, since each
     * comparison calls equals on the stored string, so the method throws StateException.
     */
    public static ContactRequestStatus parseStatus(String statusName) {
        for (Map.Entry<ContactRequestStatus, String> status : statusNames.entrySet()) {
            if (status.getValue().equals(statusName)) {
                return status.getKey();
            }
        }
        throw new StateException("Cannot map ContactRequestStatus " + statusName);
    }

    /**
     * Keeps only the id, name and avatar URL. Handle, status, dates and the conversation id are
     * dropped.
     */
    public static SimpleProfile toSummary(ContactRequest contactRequest) {
        return new SimpleProfile(
                contactRequest.getId(),
                contactRequest.getName(),
                contactRequest.getAvatarUrl(),
                false
        );
    }

    public static ContactRequest.Builder toDomainBuilder(ContactUserJson userJson) {
        return new ContactRequest.Builder()
                .setId(userJson.id)
                .setHandle(userJson.handle)
                .setName(userJson.name)
                .setAvatarUrl(userJson.avatarUrl)
                .setContactRequestStatus(parseStatus(userJson.status))
                .setCreatedAt(DateTimesKt.fromSeconds(userJson.createdAt))
                .setOneToOneConversationId(userJson.oneToOneConversationId);
    }

    /**
     * EnumMap.get returns null for a null key as well as for an absent one, so a null status also
     * ends in StateException.
     */
    private static String statusToString(ContactRequestStatus status) {
        String name = statusNames.get(status);
        if (name != null) {
            return name;
        } else {
            throw new StateException("Cannot map ContactRequestStatus " + status);
        }
    }

    private static com.evnevik.data.contacts.request.entity.ContactRequest.Builder toDataBuilder(ContactRequest contactRequest) {
        return new com.evnevik.data.contacts.request.entity.ContactRequest.Builder()
                .setId(contactRequest.getId())
                .setHandle(contactRequest.getHandle())
                .setName(contactRequest.getName())
                .setAvatarUrl(contactRequest.getAvatarUrl())
                .setStatus(statusToString(contactRequest.getContactRequestStatus()))
                .setCreatedAt(DateTimesKt.toSeconds(contactRequest.getCreatedAt()))
                .setOneToOneConversationId(contactRequest.getOneToOneConversationId());
    }
}
