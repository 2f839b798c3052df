/*
 * Wraps one MessageData under the "message" key. The repository both decodes incoming message
 * params into it and sends it as the params of SendMessageCommand, and the no-arg constructor
 * serves Jackson.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendMessageParams implements Observer {
    @JsonProperty("message")
    public MessageData message;

    public SendMessageParams() {
    }

    public SendMessageParams(MessageData message) {
        this.message = message;
    }
}
