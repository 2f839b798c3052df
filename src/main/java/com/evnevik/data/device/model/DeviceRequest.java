/*
 * Types a paged response whose items are Body2 entries, each a CommandResponse carrying the
 * DeviceParams read from the params key.
 */
package com.evnevik.data.device.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRequest extends PagedResponse<DeviceRequest.Body2> {

    public static final class Body2 extends CommandResponse {
        private DeviceParams params;

        public Body2(@JsonProperty("params") DeviceParams params) {
            super();
            // A missing or null params value makes construction throw, so getParams() never
            // returns null.
            Intrinsics.checkParameterIsNotNull(params, "params");
            this.params = params;
        }

        public final DeviceParams getParams() {
            return this.params;
        }
    }
}
