package com.evnevik.domain.useraccount;

import io.reactivex.Completable;

/**
 * The signed-in account as the server knows it. fetch refreshes the local copy before a profile
 * connects.
 */
public interface UserAccountRepository {

    Completable fetch();
}
