/*
 * Retrofit endpoint that posts a batch acknowledgement request as the request body; the
 * Completable only signals success or error.
 */
package com.evnevik.data.messaging.ack;

import io.reactivex.Completable;

import com.evnevik.data.messaging.ack.request.BatchMessageAckRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BatchMessageAckApi {

    @POST("/batch_message_acknowledgements")
    Completable performBatchAck(@Body BatchMessageAckRequest request);
}
