/*
 * Jackson model that carries a single profile id, read from profile_id, behind a getter and
 * setter.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents reference to a profile. */
public final class ProfileReference implements Observer {
  /**
   * Null when the JSON omits profile_id.
   */
  @JsonProperty("profile_id")
  private String profileId;

  public final String getProfileId() {
    return profileId;
  }

  public final void setProfileId(String profileId) {
    this.profileId = profileId;
  }
}
