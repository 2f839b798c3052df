/*
 * Jackson model of one notification item. The payload sits at params.notification as a flat
 * NotificationPayload, which NotificationMapper.mapPayload copies into domain objects. Every level
 * implements Observer.
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.domain.observer.Observer;

public class NotificationResponse extends CommandResponse implements Observer {

    @JsonProperty("params")
    public NotificationResponseParams params;

    public static class NotificationResponseParams implements Observer {
        @JsonProperty("notification")
        public NotificationPayload notification;
    }

    /**
     * A single flat shape covers all notification types. Each type fills only the fields its
     * domain class needs, and the rest stay null.
     */
    public static class NotificationPayload implements Observer {
        @JsonProperty("type")
        public String type;

        @JsonProperty("uri")
        public String uri;

        @JsonProperty("push_recipient_id")
        public String targetProfileId;

        @JsonProperty("contact_id")
        public String contactId;

        @JsonProperty("conversation_id")
        public String conversationId;

        @JsonProperty("source_name")
        public String sourceName;

        /**
         * Boxed types stay null when the JSON omits them, whereas primitives would silently become
         * false and 0.
         */
        @JsonProperty("is_group")
        public Boolean isGroup;

        @JsonProperty("message_count")
        public Integer messageCount;

        @JsonProperty("device_id")
        public String deviceId;

        @JsonProperty("device_owner_id")
        public String deviceOwnerId;

        @JsonProperty("message_id")
        public String messageId;
    }

}
