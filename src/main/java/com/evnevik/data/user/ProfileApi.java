/*
 * Retrofit description of the profile endpoints, returning RxJava Singles where a response body is
 * used and Completables where only success or failure matters.
 */
package com.evnevik.data.user;

import com.evnevik.data.user.entity.ConversationRequest;
import com.evnevik.data.user.entity.ProfileDetailResponse;
import com.evnevik.data.user.entity.ProfileListCall;
import com.evnevik.data.user.entity.UpdatePasswordRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApi {

  /**
   * The device id is sent as the handle query parameter, and the response is a list that callers
   * must pick an entry from.
   */
  @GET("/profiles")
  Single<ProfileListCall> getProfile(@Query("handle") String deviceId);

  @GET("/profiles?search[with_unread_messages_count]=true")
  Single<ProfileListCall> getProfilesWithNumberOfUnreadMessages();

  /**
   * The id fills the {id} path segment, and the ConversationRequest body carries the changes to
   * apply.
   */
  @PATCH("/profiles/{id}")
  Single<ProfileDetailResponse> updateProfile(@Path("id") String id, @Body ConversationRequest profileBody);

  @DELETE("/profiles/{id}")
  Completable deleteProfile(@Path("id") String id);

  @PATCH("/password_code")
  Completable changePassword(@Body UpdatePasswordRequest passwordBody);

  @DELETE("/devices/logout")
  Completable logoutDevice();
}
