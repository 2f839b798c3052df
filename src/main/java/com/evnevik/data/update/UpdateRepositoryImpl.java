/*
 * Implements the update repository on top of a remote UpdateApi and a key-value store. The
 * last-check time is written as a long under one key and read back as a LocalDateTime. The latest
 * version is fetched from the API and mapped to the domain type by LatestVersionInfoMapper. The
 * remaining stream getters and setters pass straight through to the store's typed observe and save
 * methods, returning RxJava Single or Completable values.
 */
package com.evnevik.data.update;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.version.LatestVersionInfo;
import com.evnevik.util.DateTimesKt;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class UpdateRepositoryImpl implements UpdateRepository {
    private final UpdateApi updateApi;
    private final KeyValueStorage preferencesStore;

    public UpdateRepositoryImpl(UpdateApi updateApi, KeyValueStorage applicationPreferencesStore) {
        // Both dependencies are null-checked once at construction, so the methods below use them
        // without further checks.
        Intrinsics.checkParameterIsNotNull(updateApi, "updateApi");
        Intrinsics.checkParameterIsNotNull(applicationPreferencesStore, "applicationPreferencesStore");
        this.updateApi = updateApi;
        this.preferencesStore = applicationPreferencesStore;
    }

    @Override
    public void setLastCheckDate(LocalDateTime value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Stored as the value toEpochSecond returns; getRemindDate reads this same key back through
        // fromEpochSecond.
        preferencesStore.setLong("APP_PREFS_LAST_VERSION_CHECK_TIMESTAMP",
                DateTimesKt.toEpochSecond(value));
    }

    @Override
    public LocalDateTime getRemindDate() {
        // Reads the key written by setLastCheckDate, so both methods must keep the same key string
        // and the matching toEpochSecond/fromEpochSecond pair.
        LocalDateTime dateTime =
                DateTimesKt.fromEpochSecond(preferencesStore.getLong("APP_PREFS_LAST_VERSION_CHECK_TIMESTAMP"));
        // Guards against the conversion returning null, which would otherwise leak into Kotlin
        // callers that expect a non-null value.
        Intrinsics.checkExpressionValueIsNotNull(dateTime, "TimeUtils.timestampToLoc…ong(LAST_CHECK_TIME_KEY))");
        return dateTime;
    }

    @Override
    public Single<LatestVersionInfo> getLatestVersionInfo(){
        // The mapper runs on each emitted VersionInfo, so a null versionCode or versionName
        // surfaces as an error on the returned Single rather than as a thrown exception here.
        Single<LatestVersionInfo> latestVersionInfo = updateApi.getLatestVersionInfo()
                .map(LatestVersionInfoMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(latestVersionInfo, "updateApi.latestVersionI\u2026ersionName)\n            }");
        return latestVersionInfo;
    }

    @Override
    public Single<LocalDateTime> getRemindDateStream() {
        // The store decides which key and what default a missing value gets; nothing is converted
        // here.
        return preferencesStore.observeDateTime();
    }

    @Override
    public Single<Integer> getIgnoredVersionCodeStream() {
        return preferencesStore.observeInt();
    }

    @Override
    public Single<Long> getDownloadRefIdStream() {
        return preferencesStore.observeLong();
    }

    @Override
    public Completable setRemindDate(LocalDateTime reminderTime) {
        Intrinsics.checkParameterIsNotNull(reminderTime, "reminderTime");
        // The reminder time goes through the store's own date-time save, not through the
        // epoch-second key used by setLastCheckDate.
        return preferencesStore.saveDateTime(reminderTime);
    }

    @Override
    public Completable setIgnoredVersionCode(int versionCode) {
        // The int version code is passed to the store unchanged.
        return preferencesStore.saveVersionCode(versionCode);
    }

    @Override
    public Completable setDownloadRefId(long downloadRefId) {
        // The long download reference id is stored through saveTimestamp, the store's save method
        // that takes a long.
        return preferencesStore.saveTimestamp(downloadRefId);
    }
}
