package com.evnevik.data.messaging.ack;

import c.a.b_2;

import com.evnevik.data.messaging.ack.request.BatchMessageAckRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit serializes the request as the JSON body of the POST.
 */
public interface BatchMessageAckApi {

    @POST("/batch_message_acknowledgements")
    b_2 performBatchAck(@Body BatchMessageAckRequest request);
}
