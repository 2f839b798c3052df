/*
 * Retrofit endpoints for listing devices one page at a time and for deleting one device by its id,
 * returned as RxJava streams.
 */
package com.evnevik.data.device;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.data.device.model.DeviceRequest;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeviceApi {
    @GET("/devices")
    Observable<DeviceRequest> listDevices(@Query("page[number]") int page);

    @DELETE("/devices/{deviceId}")
    Completable deleteDevice(@Path("deviceId") String deviceId);
}
