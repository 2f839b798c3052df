/*
 * Storage contract mixing synchronous get and set of boolean, long and int values by string key
 * with keyless save and observe calls that return RxJava types.
 */
package com.evnevik.domain.repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import org.threeten.bp.LocalDateTime;

public interface KeyValueStorage {
    Completable saveDateTime(LocalDateTime dateTime);

    boolean getBoolean(String key);

    long getLong(String key);

    int getInt(String key);

    Completable saveTimestamp(long downloadRefId);

    Completable saveVersionCode(int versionCode);

    Single<LocalDateTime> observeDateTime();

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setBoolean(String key, boolean value);

    Single<Integer> observeInt();

    Single<Long> observeLong();
}
