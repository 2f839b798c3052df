/*
 * Builds the "push_token" command that sends this device's push token. Jackson serialises it as
 * params.push_token with "platform", "value" and "development" fields.
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;
import com.j.core.config.DebugFlags;

public class PushTokenRequest extends CommandRequest {
    public static class PushTokenParams {
        @JsonProperty("push_token")
        public PushTokenValue pushToken;

        public PushTokenParams(PushTokenValue pushToken) {
            this.pushToken = pushToken;
        }
    }

    public static class PushTokenValue {
        @JsonProperty("platform")
        public String platform;

        @JsonProperty("value")
        public String token;

        @JsonProperty("development")
        public boolean development;

        /**
         * Package-private, so only this package creates values. Platform is fixed to "android".
         * development follows DebugFlags.isDebug() at construction time, so debug builds flag
         * their tokens.
         */
        PushTokenValue(String token) {
            this.platform = "android";
            this.development = DebugFlags.isDebug();
            this.token = token;
        }
    }

    @JsonProperty("params")
    public PushTokenParams params;

    /**
     * Wraps the token in a PushTokenValue and then a PushTokenParams in one step, so params is
     * never null after construction.
     */
    public PushTokenRequest(String commandId, String token) {
        super("push_token", commandId);
        this.params = new PushTokenParams(new PushTokenValue(token));
    }
}
