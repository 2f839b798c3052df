/*
 * Retrofit interface for the events endpoints: posting one event payload, fetching unhandled
 * events one page at a time by page number, and acknowledging events in a batch. The Completable
 * calls return no body and only signal completion or an error.
 */
package com.evnevik.data.eventing;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.data.eventing.sync.BatchAcknowledgementRequest;
import com.evnevik.data.eventing.sync.EventFetchRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EventingApi {
    @POST(value = "/events")
    Completable createEvent(@Body EventFetchRequest.EventPayload event);

    @GET("/events")
    Observable<EventFetchRequest> getNotHandledEvents(@Query("page[number]") int pageNumber);

    @POST(value = "/batch_event_acknowledgements")
    Completable performBatchAck(@Body BatchAcknowledgementRequest request);
}
