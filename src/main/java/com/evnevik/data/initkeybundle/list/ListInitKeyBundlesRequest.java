/*
 * Builds the outgoing WebSocket request that lists init key bundles. Callers set values on
 * Builder, and build() copies every builder field into the inherited command, commandId,
 * profileId, params and timestamp fields. The command name comes from the builder's default, and
 * no setter changes it.
 */
package com.evnevik.data.initkeybundle.list;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

public final class ListInitKeyBundlesRequest extends WebSocketRequest<ListInitKeyBundlesRequestParams> {
    /**
     * The constructor is private, so instances come only from Builder.build(). Builder fields that
     * were never set arrive as null, or as 0 for timestamp.
     */
    private ListInitKeyBundlesRequest(final Builder builder) {
        command = builder.command;
        commandId = builder.commandId;
        profileId = builder.profileId;
        params = builder.params;
        timestamp = builder.timestamp;
    }

    public final static class Builder {
        private String command = "list_initkeys";
        private String commandId;
        private String profileId;
        private ListInitKeyBundlesRequestParams params;
        private long timestamp;

        public Builder setCommandId(final String commandId) {
            this.commandId = commandId;
            return this;
        }

        public Builder setProfileId(final String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setParams(final ListInitKeyBundlesRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ListInitKeyBundlesRequest build() {
            return new ListInitKeyBundlesRequest(this);
        }
    }
}
