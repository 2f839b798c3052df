/*
 * Works out whether an app update is available and gathers the state needed to present it. When
 * isInstalledFromPlayStore returns true, the result is a fixed default with updateAvailable false.
 * Otherwise four Singles are zipped and merged by resultCombiner into one UpdateCheckResult:
 * latest version info, remind date, ignored version code, and the completion flag for the stored
 * download id. The result flows out as a one-item Observable, and equality on UpdateCheckResult
 * covers all six of its fields.
 */
package com.evnevik.domain.update.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.version.LatestVersionInfo;
import com.evnevik.util.android.InstallSourceChecker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import java.util.concurrent.Callable;

public class UpdateCheckUseCase extends SingleUseCase<UpdateCheckUseCase.UpdateCheckResult> {

    private final InstallSourceChecker playStoreHelper;
    private final UpdateRepository updateRepository;
    private final UpdateDownloader updateDownloader;

    /**
     * Turns the four zipped values into a result. updateAvailable comes from isNewVersion on the
     * latest version code, while the remind date and ignored code are copied through unchanged and
     * are not compared against that code here. The last argument is the Boolean emitted by
     * observeDownloadComplete, which is the downloader's completion answer for the stored id.
     */
    private final Function4<LatestVersionInfo, LocalDateTime, Integer, Boolean, UpdateCheckResult> resultCombiner = new Function4<LatestVersionInfo, LocalDateTime, Integer, Boolean, UpdateCheckResult>() {
        @Override
        public UpdateCheckResult apply(LatestVersionInfo latestVersionInfo,
                                       LocalDateTime remindDateForUpdate,
                                       Integer ignoredVersionCode,
                                       Boolean currentlyDownloading) {
            return new UpdateCheckResult(
                    isNewVersion(latestVersionInfo.getVersionCode()),
                    remindDateForUpdate,
                    ignoredVersionCode,
                    latestVersionInfo.getVersionName(),
                    latestVersionInfo.getVersionCode(),
                    currentlyDownloading
            );
        }
    };

    public UpdateCheckUseCase(SchedulerProvider schedulerProvider,
                              InstallSourceChecker googlePlayStoreHelper,
                              UpdateRepository updateRepository,
                              UpdateDownloader updateDownloader) {
        super(schedulerProvider);
        this.playStoreHelper = googlePlayStoreHelper;
        this.updateRepository = updateRepository;
        this.updateDownloader = updateDownloader;
    }

    @Override
    protected Observable<UpdateCheckResult> buildObservable() {
        // Mask 62 sets bits 2, 4, 8, 16 and 32 but not 1, so the defaults constructor keeps
        // updateAvailable false and replaces the rest. The null remind date becomes
        // LocalDateTime.MIN, the name takes its default, both codes become 0 and the downloading
        // flag becomes false. The install-source check runs when the observable is built, and this
        // branch makes no repository or downloader call.
        return playStoreHelper.isInstalledFromPlayStore() ? Observable.just(new UpdateCheckResult(false, (LocalDateTime) null, 0, (String) null, 0, false, 62, (DefaultConstructorMarker) null)) : checkForUpdate();
    }

    private Observable<UpdateCheckResult> checkForUpdate() {
        // zip subscribes to all four sources and emits once each has produced its value. An error
        // from any of them fails the whole check, and no partial result is emitted.
        Observable<UpdateCheckResult> result = Single.zip(this.updateRepository.getLatestVersionInfo(), this.updateRepository.getRemindDateStream(), this.updateRepository.getIgnoredVersionCodeStream(), this.observeDownloadComplete(), this.resultCombiner).toObservable();
        return result;
    }

    /**
     * Reads the stored download id, then queries the downloader with it. fromCallable delays that
     * query until the inner Single is subscribed, which happens after the id arrives.
     */
    private Single<Boolean> observeDownloadComplete() {
        Single<Boolean> result = this.updateRepository.getDownloadRefIdStream().flatMap(new Function<Long, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(Long downloadRefId) {
                return downloadComplete(downloadRefId);
            }

            public final Single<Boolean> downloadComplete(final Long downloadRefId) {
                return Single.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return isComplete();
                    }

                    public final boolean isComplete() {
                        UpdateDownloader downloader = UpdateCheckUseCase.this.updateDownloader;
                        Long refId = downloadRefId;
                        return downloader.isDownloadComplete(refId.longValue());
                    }
                });
            }
        });
        return result;
    }

    /**
     * Uses a strict comparison against a fixed threshold: 106010025 counts as new, while 106010024
     * and below do not.
     */
    private final boolean isNewVersion(int versionCode) {
        return versionCode > 106010024;
    }

    /**
     * Immutable snapshot of one update check, combining the availability decision with the stored
     * reminder, ignore and download state.
     */
    public static final class UpdateCheckResult {
        private final boolean updateAvailable;
        private final LocalDateTime remindDateForUpdate;
        private final int ignoredVersionCode;
        private final String updateVersionName;
        private final int updateVersionCode;
        private final boolean currenltyDownloading;

        public String toString() {
            return "UpdateCheckResult(updateAvailable=" + this.updateAvailable + ", remindDateForUpdate=" + this.remindDateForUpdate + ", ignoredVersionCode=" + this.ignoredVersionCode + ", updateVersionName=" + this.updateVersionName + ", updateVersionCode=" + this.updateVersionCode + ", currenltyDownloading=" + this.currenltyDownloading + ")";
        }

        /**
         * Maps each boolean to 1 or 0 and each null reference to 0, then weights the fields as
         * follows: updateAvailable by 31^3, the remind date by 31^2, the ignored code and name by
         * 31, and the version code and downloading flag by 1. For example, a result with only
         * updateAvailable true and everything else null, 0 or false hashes to 29791.
         */
        public int hashCode() {
            int booleanHash = 0;
            if (this.updateAvailable) {
                booleanHash = 1;
            }

            int result = booleanHash * 31;
            LocalDateTime remindDate = this.remindDateForUpdate;
            result = (result + (remindDate != null ? remindDate.hashCode() : 0)) * 31 + this.ignoredVersionCode;
            String versionName = this.updateVersionName;
            result = (result + (versionName != null ? versionName.hashCode() : 0)) * 31 + this.updateVersionCode;
            booleanHash = 0;
            if (this.currenltyDownloading) {
                booleanHash = 1;
            }

            return result + booleanHash;
        }

        /**
         * Compares all six fields, using Intrinsics.areEqual for the nullable remind date and name
         * so that two nulls match. Any non-UpdateCheckResult argument, including null, returns
         * false.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof UpdateCheckUseCase.UpdateCheckResult) {
                    UpdateCheckUseCase.UpdateCheckResult other = (UpdateCheckUseCase.UpdateCheckResult) obj;
                    if (this.updateAvailable == other.updateAvailable && Intrinsics.areEqual(this.remindDateForUpdate, other.remindDateForUpdate) && this.ignoredVersionCode == other.ignoredVersionCode && Intrinsics.areEqual(this.updateVersionName, other.updateVersionName) && this.updateVersionCode == other.updateVersionCode && this.currenltyDownloading == other.currenltyDownloading) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final boolean getUpdateAvailable() {
            return this.updateAvailable;
        }

        public final LocalDateTime getRemindDateForUpdate() {
            return this.remindDateForUpdate;
        }

        public final int getIgnoredVersionCode() {
            return this.ignoredVersionCode;
        }

        public final int getUpdateVersionCode() {
            return this.updateVersionCode;
        }

        public final boolean getCurrenltyDownloading() {
            return this.currenltyDownloading;
        }

        public UpdateCheckResult(boolean updateAvailable, LocalDateTime remindDateForUpdate, int ignoredVersionCode, String updateVersionName, int updateVersionCode, boolean currenltyDownloading) {
            super();
            this.updateAvailable = updateAvailable;
            this.remindDateForUpdate = remindDateForUpdate;
            this.ignoredVersionCode = ignoredVersionCode;
            this.updateVersionName = updateVersionName;
            this.updateVersionCode = updateVersionCode;
            this.currenltyDownloading = currenltyDownloading;
        }

        // Each set bit of defaultsMask replaces the matching argument with its default value
        public UpdateCheckResult(boolean updateAvailable, LocalDateTime remindDateForUpdate, int ignoredVersionCode, String updateVersionName, int updateVersionCode, boolean currenltyDownloading, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 1 has no branch, so updateAvailable is always taken as passed; the marker
            // argument is not read.
            this(updateAvailable,
                    (defaultsMask & 2) != 0 ? LocalDateTime.MIN : remindDateForUpdate,
                    (defaultsMask & 4) != 0 ? 0 : ignoredVersionCode,
                    (defaultsMask & 8) != 0 ? "" : updateVersionName,
                    (defaultsMask & 16) != 0 ? 0 : updateVersionCode,
                    (defaultsMask & 32) != 0 ? false : currenltyDownloading);
        }
    }
}
