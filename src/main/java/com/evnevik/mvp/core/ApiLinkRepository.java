package com.evnevik.mvp.core;

import io.reactivex.Single;

public class ApiLinkRepository implements LinkRepository {

    private final com.tbruyelle.rxpermissions2.RxPermissions repository;

    public ApiLinkRepository(com.tbruyelle.rxpermissions2.RxPermissions repository) {
        this.repository = repository;
    }

    @Override public Single<com.tbruyelle.rxpermissions2.Permission> resolveLink(String link) {
        // firstOrError takes the first item and fails with NoSuchElementException when the source
        // completes empty.
        return repository.requestEach(link).firstOrError();
    }

    @Override public boolean isSupported(String link) {
        return repository.isGranted(link);
    }
}
