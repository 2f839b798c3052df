/*
 * Retrofit interface that fetches one message as a MessageSyncResponse from GET /messages/{id},
 * with id placed in the path.
 */
package com.evnevik.data.messaging;

import io.reactivex.Observable;

import com.evnevik.data.diffsync.model.MessageSyncResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MessagesApi {
    @GET("/messages/{id}")
    public Observable<MessageSyncResponse> getMessage(@Path("id") String id);
}
