/*
 * Retrofit interface for the notifications service. It registers and removes the push token, mutes
 * and unmutes conversations and profiles, and fetches notifications. The mute calls return the
 * updated entity inside a response wrapper, while the push-token and unmute calls only signal
 * completion.
 */
package com.evnevik.data.notifications;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.data.notifications.requests.ConversationParamsRequest;
import com.evnevik.data.notifications.requests.MutedConversationRequest;
import com.evnevik.data.notifications.requests.MutedProfileRequest;
import com.evnevik.data.notifications.requests.NotificationResponseWrapper;
import com.evnevik.data.notifications.requests.PushTokenRequest;
import com.evnevik.data.notifications.requests.UserProfileRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationsApi {
	@POST("/push_token")
	Completable createPushToken(@Body PushTokenRequest token);

	@DELETE("/push_token")
	Completable deletePushToken();

	/**
	 * The id fills the {conversationId} path segment, and the request object is sent as the body.
	 */
	@PATCH("/muted_conversations/{conversationId}")
	Single<ConversationParamsRequest> muteConversation(
			@Path("conversationId") String conversationId,
			@Body MutedConversationRequest request
	);

	@PATCH("/muted_profiles/{profileId}")
	Single<UserProfileRequest> muteProfile(
			@Path("profileId") String profileId,
			@Body MutedProfileRequest request
	);

	@DELETE("/muted_conversations/{conversationId}")
	Completable unmuteConversation(@Path("conversationId") String conversationId);

	@DELETE("/muted_profiles/{profileId}")
	Completable unmuteProfile(@Path("profileId") String profileId);

	/**
	 * newerThan is sent as the search[newer_than] query parameter; the repository passes the last
	 * stored fetch timestamp here.
	 */
	@GET("/notifications")
	Single<NotificationResponseWrapper> getNotifications(@Query("search[newer_than]") double newerThan);
}
