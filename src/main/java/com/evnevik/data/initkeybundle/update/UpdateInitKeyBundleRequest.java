/*
 * Wraps one init key bundle in an update_initkeys_bundle command. The bundle is nested in the JSON
 * as params.initkeys_bundle.
 */
package com.evnevik.data.initkeybundle.update;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.initkeybundle.dto.InitKeyUploadRequest;
import com.evnevik.data.network.model.CommandRequest;

public class UpdateInitKeyBundleRequest extends CommandRequest {
    @JsonProperty("params")
    public final UpdateInitKeyBundleParams params;

    public UpdateInitKeyBundleRequest(final String commandId, final InitKeyUploadRequest initKeyBundle) {
        // The command name is fixed here. Only the command id changes from call to call.
        super("update_initkeys_bundle", commandId);
        params = new UpdateInitKeyBundleParams(initKeyBundle);
    }

    /**
     * This private holder exists only to add the initkeys_bundle level inside params.
     */
    private static class UpdateInitKeyBundleParams {
        @JsonProperty("initkeys_bundle")
        InitKeyUploadRequest content;

        public UpdateInitKeyBundleParams(final InitKeyUploadRequest content) {
            this.content = content;
        }
    }
}
