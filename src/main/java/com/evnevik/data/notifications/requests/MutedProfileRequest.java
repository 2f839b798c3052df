/*
 * Builds the "muted_profile" command. The mute length is nested by Jackson as
 * params.muted_profile.period_in_minutes.
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

public class MutedProfileRequest extends CommandRequest {

    public static class MutedProfileSettings {
        @JsonProperty("period_in_minutes")
        public long periodInMinutes;
    }

    public static class MutedProfileParams {
        @JsonProperty("muted_profile")
        public MutedProfileSettings mutedProfile = new MutedProfileSettings();
    }

    @JsonProperty("params")
    public MutedProfileParams params = new MutedProfileParams();

    /**
     * Same shape as the conversation mute, but under "muted_profile".
     */
    public MutedProfileRequest(String commandId, long periodInMinutes) {
        // Passes "muted_profile" and the command id to CommandRequest. The nested params exist
        // already, so only the period needs setting, e.g. 1440 for one day in minutes.
        super("muted_profile", commandId);
        params.mutedProfile.periodInMinutes = periodInMinutes;
    }
}
