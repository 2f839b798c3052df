/*
 * Retrofit interface whose one GET call fetches the latest version info as a Single.
 */
package com.evnevik.data.update;

import io.reactivex.Single;

import com.evnevik.data.update.model.VersionInfo;

import retrofit2.http.GET;

public interface UpdateApi {
    @GET("/x0MqE6siIGcmnKjR1Ni3egMKIBA3FIlj/latest.json")
    Single<VersionInfo> getLatestVersionInfo();
}
