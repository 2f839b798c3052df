package com.evnevik.mvp.core;

import io.reactivex.Single;

public class ApiLinkRepository implements LinkRepository {

    private final com.i.a.b_2 repository;

    public ApiLinkRepository(com.i.a.b_2 repository) {
        this.repository = repository;
    }

    @Override public Single<com.i.a.a_2> resolveLink(String link) {
        // firstOrError takes the first item and fails with NoSuchElementException when the source
        // completes empty.
        return repository.b(link).firstOrError();
    }

    @Override public boolean isSupported(String link) {
        return repository.a(link);
    }
}
