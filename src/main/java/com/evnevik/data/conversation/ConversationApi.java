/*
 * Declares the Retrofit HTTP endpoints for conversations: a paged list, create, partial update,
 * delete, and a fetch of one conversation by id. Listing and creating return Observables, update
 * and delete return Completables that carry no body, and the single fetch returns a Single.
 */
package com.evnevik.data.conversation;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.data.conversation.entity.ConversationEventResponse;
import com.evnevik.data.conversation.entity.ConversationResponseWrapper;
import com.evnevik.data.conversation.entity.ConversationSyncResponse;
import com.evnevik.data.conversation.entity.CreateConversationRequest;
import com.evnevik.data.conversation.entity.UpdateConversationRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConversationApi {
    @GET("/conversations")
    Observable<ConversationResponseWrapper> listConversations(@Query("page[number]") int page);

    @POST("/conversations")
    Observable<ConversationEventResponse> createConversation(@Body CreateConversationRequest createConversationRequest);

    @PATCH("/conversations/{id}")
    Completable updateConversation(@Path("id") String id, @Body UpdateConversationRequest updateConversationRequest);

    @DELETE("/conversations/{id}")
    Completable deleteConversation(@Path("id") String id);

    @GET("/conversations/{id}")
    Single<ConversationSyncResponse> getSingleConversation(@Path("id") String id);
}
