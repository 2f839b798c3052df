package com.evnevik.data.update;

import c.a.b_2;
import c.a.w;

import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.version.LatestVersionInfo;
import com.evnevik.util.DateTimesKt;

import kotlin.jvm.internal.Intrinsics;

import org.c.a.g_2;

public final class UpdateRepositoryImpl implements UpdateRepository {
    private final UpdateApi updateApi;
    private final KeyValueStorage preferencesStore;

    public UpdateRepositoryImpl(UpdateApi updateApi, KeyValueStorage applicationPreferencesStore) {
        // Both checks throw on null before any field is assigned.
        Intrinsics.checkParameterIsNotNull(updateApi, "updateApi");
        Intrinsics.checkParameterIsNotNull(applicationPreferencesStore, "applicationPreferencesStore");
        this.updateApi = updateApi;
        this.preferencesStore = applicationPreferencesStore;
    }

    @Override
    public void setLastCheckDate(g_2 value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Stored as the value toMillis returns; getRemindDate reads this same key back through
        // fromMillis.
        preferencesStore.setLong("APP_PREFS_LAST_VERSION_CHECK_TIMESTAMP",
                DateTimesKt.toMillis(value));
    }

    @Override
    public g_2 getRemindDate() {
        // Reads the key written by setLastCheckDate, so both methods must keep the same key string
        // and the matching toMillis/fromMillis pair.
        g_2 dateTime =
                DateTimesKt.fromMillis(preferencesStore.getLong("APP_PREFS_LAST_VERSION_CHECK_TIMESTAMP"));
        Intrinsics.checkExpressionValueIsNotNull(dateTime, "TimeUtils.timestampToLoc…ong(LAST_CHECK_TIME_KEY))");
        return dateTime;
    }

    @Override
    public w<LatestVersionInfo> getLatestVersionInfo(){
        w<LatestVersionInfo> latestVersionInfo = updateApi.getLatestVersionInfo()
                .e(LatestVersionInfoMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(latestVersionInfo, "updateApi.latestVersionI\u2026ersionName)\n            }");
        return latestVersionInfo;
    }

    @Override
    public w<g_2> getRemindDateStream() {
        return preferencesStore.observeDateTime();
    }

    @Override
    public w<Integer> getIgnoredVersionCodeStream() {
        return preferencesStore.observeInt();
    }

    @Override
    public w<Long> getDownloadRefIdStream() {
        return preferencesStore.observeLong();
    }

    @Override
    public b_2 setRemindDate(g_2 reminderTime) {
        Intrinsics.checkParameterIsNotNull(reminderTime, "reminderTime");
        return preferencesStore.saveDateTime(reminderTime);
    }

    @Override
    public b_2 setIgnoredVersionCode(int versionCode) {
        return preferencesStore.saveVersionCode(versionCode);
    }

    @Override
    public b_2 setDownloadRefId(long downloadRefId) {
        return preferencesStore.saveTimestamp(downloadRefId);
    }
}
