/*
 * Permission contract: a synchronous check, plus an Rx request yielding one result.
 */
package com.evnevik.mvp.core;

import io.reactivex.Single;

public interface LinkRepository {
    boolean isGranted(String permission);

    Single<com.tbruyelle.rxpermissions2.Permission> requestPermission(String permission);
}
