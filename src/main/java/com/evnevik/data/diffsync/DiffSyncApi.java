/*
 * Retrofit definition of the paged diff request: a single GET to /all carrying a page number, a
 * newer-than time and an unacked-only flag.
 */
package com.evnevik.data.diffsync;

import io.reactivex.Observable;

import com.evnevik.data.diffsync.model.ProfileSyncResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiffSyncApi {

    @GET("/all")
    Observable<ProfileSyncResponse> getDiff(@Query("page[number]") int page, @Query("search[newer_than]") long newerThan, @Query("search[unacked_only]") boolean unackedOnly);

}
