package com.evnevik.mvp.core;

import io.reactivex.Single;

public interface LinkRepository {
    boolean isSupported(String link);

    /**
     * Yields one resolved value or an error.
     */
    Single<com.tbruyelle.rxpermissions2.Permission> resolveLink(String link);
}
