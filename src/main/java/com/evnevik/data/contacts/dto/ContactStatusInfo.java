/*
 * Jackson event giving a contact's current status, keyed by profile id. It counts as valid only
 * when StringsKt.isNullOrBlank is false for both current_status and profile_id. A reply missing
 * either field therefore fails validation.
 */
package com.evnevik.data.contacts.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.events.ValidatedEvent;
import com.evnevik.util.StringsKt;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactStatusInfo implements ValidatedEvent {

  @JsonProperty("current_status")
  public String currentStatus;

  @JsonProperty("profile_id")
  public String profileId;

  @Override
  public boolean isValid() {
    // Both fields must pass; for example, a present status with a null profile_id returns false.
    return !StringsKt.isNullOrBlank(profileId) && !StringsKt.isNullOrBlank(currentStatus);
  }
}
