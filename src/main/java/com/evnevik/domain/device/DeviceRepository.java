/*
 * Device store with remote and local lists, plus lookup and removal by registration id, all
 * exposed as RxJava Single or Completable values.
 */
package com.evnevik.domain.device;

import io.reactivex.Single;

import com.evnevik.domain.device2.Device;

import java.util.List;
import io.reactivex.Completable;

public interface DeviceRepository {

    Single<List<Device>> getRemoteDevices();

    Single<Device> getDevice(String registrationId);

    Completable removeDevice(String registrationId);

    Single<List<Device>> getLocalDevices();
}
