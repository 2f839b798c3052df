/*
 * Retrofit declaration of the HTTP PATCH that uploads a device's init key bundle, reporting only
 * success or failure.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.data.initkeybundle.update.UpdateInitKeyBundleRequest;

import retrofit2.http.Body;
import retrofit2.http.PATCH;
import io.reactivex.Completable;

public interface InitKeyBundleApi {
    @PATCH("/initkeys_bundles")
    Completable uploadInitKeyBundle(@Body UpdateInitKeyBundleRequest body);
}
