package com.evnevik.mvp.core;

import io.reactivex.Single;

public interface LinkRepository {
    boolean isSupported(String link);

    /**
     * Yields one resolved value or an error.
     */
    Single<com.i.a.a_2> resolveLink(String link);
}
