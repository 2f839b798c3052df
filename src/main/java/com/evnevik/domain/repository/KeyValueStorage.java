package com.evnevik.domain.repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import org.threeten.bp.LocalDateTime;

/**
 * Plain get and set calls return their result directly. Save and observe calls hand back Rx types
 * instead.
 */
public interface KeyValueStorage {
    Completable saveDateTime(LocalDateTime dateTime);

    boolean getBoolean(String str);

    long getLong(String str);

    int getInt2(String str);

    Completable saveTimestamp(long j);

    Completable saveVersionCode(int i);

    Single<LocalDateTime> observeDateTime();

    void setInt(String str, int i);

    void setLong(String str, long j);

    void setBoolean(String key, boolean value);

    Single<Integer> observeInt();

    Single<Long> observeLong();
}
