/*
 * Fetches pending notifications for every stored profile in one background pass and returns them
 * as a single list. sync flattens the account list into profiles, runs syncProfile on each, and
 * merges the per-profile lists. Each profile's collaborators come from ProfileComponentProvider,
 * and a non-empty result starts that profile's SyncController.
 */
package com.evnevik.domain.sync;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.util.android.PlayServicesChecker;

import java.util.Collections;
import java.util.List;
import timber.log.Timber;

public class BackgroundSync {

  private final AccountRepository profileRepository;
  private final ProfileComponentProvider profileComponentProvider;
  private final PlayServicesChecker playServicesChecker;

  public BackgroundSync(AccountRepository profileRepository,
      ProfileComponentProvider profileComponentProvider,
      PlayServicesChecker playServicesChecker) {
    this.profileRepository = profileRepository;
    this.profileComponentProvider = profileComponentProvider;
    this.playServicesChecker = playServicesChecker;
  }

  public Single<List<NotificationContent>> sync() {
    // flatMapSingle subscribes to all the profile Singles together, so the merged list follows
    // completion order, not account order. An error from getAccounts or getInitDependencies fails
    // the whole sync; only errors signalled by fetchNotifications are absorbed per profile.
    return profileRepository.getAccounts()
        .flatMapObservable((Function<List<ProfileMetaData>, ObservableSource<ProfileMetaData>>) Observable::fromIterable)
        .doOnNext(BackgroundSync::logProfileStart)
        .flatMapSingle(this::syncProfile)
        .flatMap(Observable::fromIterable)
        .toList()
        .doOnSuccess(BackgroundSync::logSyncFinished);
  }

  private static void logProfileStart(ProfileMetaData profile) throws Exception {
    Timber.d("BG Sync for %s", profile);
  }

  private static void logSyncFinished(List<NotificationContent> notifications) throws Exception {
    Timber.d("BG Sync finished for all profiles: %d notifications", notifications.size());
  }

  private Single<List<NotificationContent>> syncProfile(ProfileMetaData profile) {
    // This profile is skipped and contributes no notifications
    if (!profile.getAnonymousProfile() && playServicesChecker.isServiceAvailable()) {
      return Single.just(Collections.emptyList());
    }
    return profileComponentProvider.getInitDependencies(profile)
        .flatMap((Function<ConnectivityDependencies, SingleSource<? extends List<NotificationContent>>>)
            initDeps -> loadNotifications(profile, initDeps));
  }

  private static SingleSource loadNotifications(ProfileMetaData profile,
      ConnectivityDependencies initDeps) throws Exception {
    // doOnError comes before onErrorReturn, so a failure is logged before it is replaced by an
    // empty list. doOnSuccess comes after, so a failed fetch is also reported as zero
    // notifications and does not start the SyncController.
    return initDeps.getNotificationSource().fetchNotifications()
        .doOnError(BackgroundSync::logLoadError)
        .onErrorReturn(BackgroundSync::emptyListOnError)
        .doOnSuccess(notifications -> handleNotifications(profile, initDeps, notifications));
  }

  private static void logLoadError(Throwable error) throws Exception {
    Timber.e(error, "BG Sync cannot get the notifications");
  }

  /**
   * Generic so the same method fits the Single's list type; the error itself is dropped after
   * logging.
   */
  private static <T> List<T> emptyListOnError(Throwable throwable) throws Exception {
    return Collections.emptyList();
  }

  private static void handleNotifications(ProfileMetaData profile,
      ConnectivityDependencies initDeps, List notifications) throws Exception {
    Timber.d("BG Sync found %d notifications for profile %s",
        notifications.size(), profile.getProfileId());
    // Starts sync only for a non-empty list, at most once per profile per sync call, since the
    // Single succeeds once.
    if (!notifications.isEmpty()) {
      initDeps.getSyncController().start();
    }
  }
}
