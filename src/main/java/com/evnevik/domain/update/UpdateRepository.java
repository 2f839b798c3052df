/*
 * Declares storage for update-check state: latest version info, remind date, ignored version code
 * and a download reference id. Most reads come back as Single and most writes as Completable,
 * while setLastCheckDate and getRemindDate are plain synchronous calls.
 */
package com.evnevik.domain.update;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.version.LatestVersionInfo;

import org.threeten.bp.LocalDateTime;

public interface UpdateRepository {

    Single<LatestVersionInfo> getLatestVersionInfo();

    Single<LocalDateTime> getRemindDateStream();

    void setLastCheckDate(LocalDateTime lastCheckDate);

    LocalDateTime getRemindDate();

    Completable setRemindDate(LocalDateTime remindDate);

    Single<Integer> getIgnoredVersionCodeStream();

    Completable setIgnoredVersionCode(int ignoredVersionCode);

    Completable setDownloadRefId(long refId);

    Single<Long> getDownloadRefIdStream();

}
