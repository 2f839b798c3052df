/*
 * Decides whether to offer an app update and links the dialog choices to use cases. checkForUpdate
 * returns early when the repository's remind date is later than 15 minutes before now. Otherwise
 * it records the check date, runs the check use case and, if shouldNotifyUpdate passes, asks the
 * view for a dialog whose three actions run the ignore, remind-later or download use case. Errors
 * on every path are only logged to Timber. dispose calls dispose on all four use cases.
 */
package com.evnevik.mvp.update;


import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.update.usecase.DownloadUpdateUseCase;
import com.evnevik.domain.update.usecase.IgnoreUpdateUseCase;
import com.evnevik.domain.update.usecase.RemindUpdateUseCase;
import com.evnevik.domain.update.usecase.UpdateCheckUseCase;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePresenterImpl implements UpdatePresenter {

    private final ConversationView view;
    private final UpdateCheckUseCase checkForUpdateUseCase;
    private final IgnoreUpdateUseCase ignoreUpdateUseCase;
    private final RemindUpdateUseCase remindLaterUseCase;
    private final DownloadUpdateUseCase downloadUpdateUseCase;
    private final UpdateClock currentTimeProvider;
    private final UpdateRepository updateRepository;

    public UpdatePresenterImpl(
            ConversationView view,
            UpdateCheckUseCase checkForUpdateUseCase,
            IgnoreUpdateUseCase ignoreUpdateUseCase,
            RemindUpdateUseCase remindAboutUpdateLaterUseCase,
            DownloadUpdateUseCase downloadUpdateUseCase,
            UpdateClock currentTimeProvider,
            UpdateRepository updateRepository
    ) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(checkForUpdateUseCase, "checkForUpdateUseCase");
        Intrinsics.checkParameterIsNotNull(ignoreUpdateUseCase, "ignoreUpdateUseCase");
        Intrinsics.checkParameterIsNotNull(remindAboutUpdateLaterUseCase, "remindAboutUpdateLaterUseCase");
        Intrinsics.checkParameterIsNotNull(downloadUpdateUseCase, "downloadUpdateUseCase");
        Intrinsics.checkParameterIsNotNull(currentTimeProvider, "currentTimeProvider");
        Intrinsics.checkParameterIsNotNull(updateRepository, "updateRepository");
        this.view = view;
        this.checkForUpdateUseCase = checkForUpdateUseCase;
        this.ignoreUpdateUseCase = ignoreUpdateUseCase;
        this.remindLaterUseCase = remindAboutUpdateLaterUseCase;
        this.downloadUpdateUseCase = downloadUpdateUseCase;
        this.currentTimeProvider = currentTimeProvider;
        this.updateRepository = updateRepository;
    }

    @Override
    public void dispose() {
        this.checkForUpdateUseCase.dispose();
        this.ignoreUpdateUseCase.dispose();
        this.remindLaterUseCase.dispose();
        this.downloadUpdateUseCase.dispose();
    }

    @Override
    public void checkForUpdate() {
        // Example: if now is T and the remind date is T minus 10 minutes, that is after T minus
        // 15, so nothing runs and no date is written; at T minus 20 the check proceeds.
        if (this.wasCheckedRecently()) {
            return;
        }
        // The date is stored before the asynchronous check starts, so it is written even if the
        // check later fails.
        this.updateRepository.setLastCheckDate(this.currentTimeProvider.currentDateTime());
        timber.log.Timber.d("Checking for update");
        // A raw subscriber is used, so onNext casts each item, and an item of any other type
        // throws ClassCastException.
        this.checkForUpdateUseCase.execute((new CallbackSubscriber() {
            @Override
            public void onNext(Object item) {
                this.handleResult((UpdateCheckUseCase.UpdateCheckResult) item);
            }

            public void handleResult(UpdateCheckUseCase.UpdateCheckResult updateCheckResult) {
                Intrinsics.checkParameterIsNotNull(updateCheckResult, "updateCheckResult");
                if (UpdatePresenterImpl.this.shouldNotifyUpdate(updateCheckResult)) {
                    // Ignoring happens only if the user picks that option in the dialog.
                    UpdatePresenterImpl.this.showUpdateDialog(updateCheckResult.getUpdateVersionCode());
                }

            }

            @Override
            public void handleError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                timber.log.Timber.e(e, "Error while checking for updates");
            }
        }));
    }

    private boolean wasCheckedRecently() {
        // This is a strict comparison, so a remind date exactly 15 minutes before now does not
        // count as recent.
        return this.updateRepository.getRemindDate().isAfter((org.threeten.bp.chrono.ChronoLocalDateTime) this.currentTimeProvider.currentDateTime().minusMinutes(15L));
    }

    private boolean shouldNotifyUpdate(UpdateCheckUseCase.UpdateCheckResult result) {
        // All four conditions must hold. For example, with an update available, the remind date in
        // the past, nothing downloading, an ignored code of 41 and an offered code of 42, the
        // dialog shows; an ignored code of 42 suppresses it.
        return result.getUpdateAvailable() && result.getRemindDateForUpdate().isBefore((org.threeten.bp.chrono.ChronoLocalDateTime) this.currentTimeProvider.currentDateTime()) && result.getIgnoredVersionCode() < result.getUpdateVersionCode() && !result.getCurrenltyDownloading();
    }

    // Lets the user ignore this version, be reminded later or download it.
    private void showUpdateDialog(final int versionCode) {
        this.view.showUpdateDialog(
                new rx.functions.Action0() {
                    @Override
                    public final void call() {
                        // versionCode is captured from this check's result, so ignoring records
                        // the version that was offered.
                        UpdatePresenterImpl.this.ignoreUpdate(versionCode);
                    }
                },
                new rx.functions.Action0() {
                    @Override
                    public final void call() {
                        UpdatePresenterImpl.this.remindLater();
                    }
                },
                new rx.functions.Action0() {
                    @Override
                    public final void call() {
                        UpdatePresenterImpl.this.downloadUpdate();
                    }
                }
        );
    }

    private void ignoreUpdate(int versionCode) {
        // The version code is boxed because it is passed as the use case's parameter.
        this.ignoreUpdateUseCase.execute(Integer.valueOf(versionCode), (new IgnoreUpdateSubscriber()));
    }

    private void downloadUpdate() {
        // A new subscriber is made per call, and a failure is only logged.
        this.downloadUpdateUseCase.execute((new DownloadUpdateSubscriber()));
    }

    private void remindLater() {
        // A failure here is only logged; the view gets no callback.
        this.remindLaterUseCase.execute((new RemindLaterSubscriber()));
    }

}
