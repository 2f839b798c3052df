/*
 * Implements LinkRepository by delegating permission checks and requests to RxPermissions.
 */
package com.evnevik.mvp.core;

import io.reactivex.Single;

public class ApiLinkRepository implements LinkRepository {

    private final com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    public ApiLinkRepository(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    @Override public Single<com.tbruyelle.rxpermissions2.Permission> requestPermission(String permission) {
        // requestEach emits one Permission per requested name; with a single name, firstOrError
        // turns that one result into a Single, failing if none arrives.
        return rxPermissions.requestEach(permission).firstOrError();
    }

    @Override public boolean isGranted(String permission) {
        return rxPermissions.isGranted(permission);
    }
}
