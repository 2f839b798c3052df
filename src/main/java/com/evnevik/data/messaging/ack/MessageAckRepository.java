/*
 * Builds a success (status 200) or failure (status 500 with error text) acknowledgement for a
 * message header and delivers it over one of two channels. When the message session reports a live
 * connection, the ack goes out as a single WebSocket command. Otherwise it is wrapped in a
 * one-element batch and posted over HTTP. Both paths stamp the request with a command id read from
 * commandIdSource at send time, and both return the transport's Completable unchanged, so callers
 * see that transport's errors directly.
 */
package com.evnevik.data.messaging.ack;

import io.reactivex.Completable;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.ack.request.BatchMessageAckRequest;
import com.evnevik.data.messaging.ack.request.MessageAck;
import com.evnevik.data.messaging.ack.request.MessageAckCommand;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.AttachmentDownloader;

import timber.log.Timber;

import java.util.Collections;

/**
 * Only sends message acknowledgements: a success ack or a failure ack with an error text.
 */
public class MessageAckRepository implements AttachmentDownloader {

    private final MessageSession webSocket;

    private final Labeled commandIdSource;

    private final BatchMessageAckApi api;

    public MessageAckRepository(MessageSession webSocket, Labeled commandIdSource, BatchMessageAckApi api) {
        this.webSocket = webSocket;
        this.commandIdSource = commandIdSource;
        this.api = api;
    }

    @Override
    public Completable sendErrorAck(MessageHeader message, String error) {
        Timber.d("Sending ACK with error for message: %s, error: %s", message.getId(), error);
        return dispatchAck(MessageAck.failure(message.getId(), error));
    }

    @Override
    public Completable sendSuccessAck(MessageHeader message) {
        Timber.d("Sending ACK with success for message: %s", message.getId());
        return dispatchAck(MessageAck.success(message.getId()));
    }

    private Completable dispatchAck(MessageAck ack) {
        // The channel is chosen when sendSuccessAck or sendErrorAck is called, not when the
        // returned Completable is subscribed, so a connection lost in between still takes the
        // WebSocket path.
        if(webSocket.isConnected()) return sendViaWebSocket(ack);
        return sendViaHttp(ack);
    }

    private Completable sendViaHttp(MessageAck ack) {
        Timber.v("Sending ACK via HTTP");
        // The batch request takes a list, so the single ack is wrapped in an immutable one-element
        // list.
        BatchMessageAckRequest batchRequest = new BatchMessageAckRequest(commandIdSource.getLabel(), Collections.singletonList(ack));
        return api.performBatchAck(batchRequest);
    }

    private Completable sendViaWebSocket(MessageAck ack) {
        Timber.v("Sending ACK via WebSocket");
        MessageAckCommand command = new MessageAckCommand(ack, commandIdSource.getLabel());
        return webSocket.sendCommand(command);
    }
}
