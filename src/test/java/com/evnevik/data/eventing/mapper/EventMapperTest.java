/*
 * Turns a socket frame's params into EventFetchParams with JacksonSerializer, passes the inner
 * event JSON to EventMapper.parseEvent, and checks the fields of the resulting burn-on-read event.
 */
package com.evnevik.data.eventing.mapper;

import static org.junit.Assert.assertEquals;

import com.annimon.stream.Optional;
import com.evnevik.data.eventing.sync.EventFetchRequest.EventFetchParams;
import com.evnevik.data.network.websocket.serializer.JacksonSerializer;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.DomainEvent;

import org.junit.Test;

/**
 * An "event" frame of the socket, as the server relays a conversation's burn-on-read change,
 * parsed by the app's serializer and mapped into the domain event.
 */
public class EventMapperTest {

    /**
     * The outer event object is the envelope: its profile_id alice becomes the sender id. Inside
     * the payload, event_id ev-7 becomes the event id, event_type picks the burn-on-read event
     * class, and the body supplies conv-3 and the time 30.
     */
    private static final String EVENT_PARAMS = "{\"event\":{\"id\":\"env-1\",\"profile_id\":\"alice\","
            + "\"device_id\":\"dev-a\",\"device_multicast_id\":\"mc-a\",\"payload\":{\"version\":\"1\","
            + "\"event_id\":\"ev-7\",\"event_type\":\"conversation_message_burn_on_read_time_updated\","
            + "\"generated_at\":1500000000.5,\"persisted_at\":1500000001.0,"
            + "\"body\":{\"conversation_id\":\"conv-3\",\"message_burn_on_read_time\":30}}}}";

    @Test
    public void burnOnReadTimeEventIsMappedFromItsJson() throws Exception {
        JacksonSerializer serializer = new JacksonSerializer();
        // The text is read into a JSON tree first and then bound to EventFetchParams, whose
        // eventJson field holds the event object.
        EventFetchParams params = serializer.fromNode(serializer.toTree(EVENT_PARAMS), EventFetchParams.class);

        DomainEvent event = new EventMapper(serializer).parseEvent(params.eventJson, Optional.empty());

        // If the event type mapped to another class, this cast throws and the test fails.
        BurnOnReadTimeChangedEvent burnOnRead = (BurnOnReadTimeChangedEvent) event;
        assertEquals("ev-7", burnOnRead.getEventId());
        assertEquals("alice", burnOnRead.getSenderId());
        assertEquals("conv-3", burnOnRead.getConversationId());
        assertEquals(Integer.valueOf(30), burnOnRead.getMessageBurnOnReadTime());
    }
}
