/*
 * Tears down a profile on this device. logout first clears the current profile through the
 * profile's own lookup, then runs removeProfileLocally, which chains shutdown and deletion steps
 * into one Completable. Those steps stop per-profile services, drop the account record, wipe
 * settings, clean the database, clear the key provider, and delete the attachment directory and
 * the log file. Components come from ProfileComponentRegistry, and releaseComponents calls remove
 * on it for the profile, so lookups must happen before that step runs.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.profile.component.ProfileComponentFactory;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.util.logging.LogFilePathProvider;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ProfileLogoutLogic {
    private final AccountRepository profileMetaDataRepository;
    private final ProfileComponentRegistry perProfileComponentsHolder;
    private final LogFilePathProvider logFilePathProvider;

    public ProfileLogoutLogic(AccountRepository profileMetaDataRepository, ProfileComponentRegistry perProfileComponentsHolder, LogFilePathProvider logFilePathProvider) {
        Intrinsics.checkParameterIsNotNull(profileMetaDataRepository, "profileMetaDataRepository");
        Intrinsics.checkParameterIsNotNull(perProfileComponentsHolder, "perProfileComponentsHolder");
        Intrinsics.checkParameterIsNotNull(logFilePathProvider, "logFilePathProvider");
        this.profileMetaDataRepository = profileMetaDataRepository;
        this.perProfileComponentsHolder = perProfileComponentsHolder;
        this.logFilePathProvider = logFilePathProvider;
    }

    public final Completable removeProfileLocally(ProfileMetaData profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Timber.w("Removing profile " + profile.getProfileId());
        String profileId = profile.getProfileId();
        // The component and factory are fetched now, while the chain is built, because
        // releaseComponents later calls remove for this id; the later steps keep using these
        // references.
        ProfileComponent profileComponentForProfile = perProfileComponentsHolder.getComponent(profileId);
        Intrinsics.checkExpressionValueIsNotNull(profileComponentForProfile, "perProfileComponentsHold…nentForProfile(profileId)");
        ProfileComponentFactory factory = perProfileComponentsHolder.getFactory(profileId);
        Intrinsics.checkExpressionValueIsNotNull(factory, "perProfileComponentsHold…nentForProfile(profileId)");
        Completable releaseComponents = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                releaseComponents(profile);
            }
        });
        // Failures removing the account record are logged and dropped, so the remaining cleanup
        // still runs.
        Completable deleteProfileMetaData = profileMetaDataRepository.removeAccount(profileId).doOnError(MetaDataErrorConsumer.INSTANCE).onErrorComplete();
        // The cleanup lambda runs only on subscription; like the metadata step, its errors are
        // logged and dropped.
        Completable deleteDatabaseContents = Completable.fromAction(() -> factory.getDatabase().getCleanupHelper().execute()).doOnError(DatabaseErrorConsumer.INSTANCE).onErrorComplete();
        Completable releaseConnection = Completable.fromAction(new ReleaseConnectionAction(factory));
        // Read now from the still-registered component, not when the deletion runs.
        String basePath = profileComponentForProfile.getMediaPathResolver().getBasePath();
        Intrinsics.checkExpressionValueIsNotNull(basePath, "profileConnectionCompone…ncryptedProfileAttachment");
        // Unlike the log-file step, this deletion has no onErrorComplete, so a failure here fails
        // the whole chain and the log file is left in place.
        Completable deleteEncryptedProfileAttachments = deleteFile(basePath);
        Completable clearAttachmentPresence = Completable.fromAction(new ClearAttachmentsAction(profileComponentForProfile));
        Completable deleteLogFile = deleteFile(logFilePathProvider.getLogFilePath()).onErrorComplete();
        // concatArray subscribes one step at a time in this order and stops at the first error
        // that is not dropped. For example, if releaseConnection throws, the attachment and log
        // deletions never run and LogoutErrorConsumer logs the error. Only releaseComponents,
        // clearAttachmentPresence, releaseConnection and the attachment deletion can fail the
        // chain.
        Completable result = Completable.concatArray(releaseComponents, deleteProfileMetaData, clearAttachmentPresence, deleteDatabaseContents, releaseConnection, deleteEncryptedProfileAttachments, deleteLogFile).doOnComplete(LogRemoveSuccessAction.INSTANCE).doOnError(LogoutErrorConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "Completable.concatArray(…r.e(it, \"Logout error\") }");
        return result;
    }

    /**
     * Closes the session, stops sync, disposes the sender, stops background items and connection
     * monitoring in that order, then calls remove on the registry. It runs inside a Completable
     * action, so an exception here fails removeProfileLocally before any later step.
     */
    public final void releaseComponents(ProfileMetaData profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Timber.w("Releasing compontents for profile %s", profile);
        String profileId = profile.getProfileId();
        ProfileComponent profileConnectionComponent = perProfileComponentsHolder.getComponent(profileId);
        Intrinsics.checkExpressionValueIsNotNull(profileConnectionComponent, "perProfileComponentsHold…nentForProfile(profileId)");
        Timber.i("Stopping messagingConnection");
        profileConnectionComponent.getMessageSession().close();
        Timber.i("Cleaning diffSyncRepository");
        profileConnectionComponent.getSyncController().stop();
        Timber.i("Cleaning outgoingMessageQueue");
        profileConnectionComponent.getMessageSender().dispose();
        Timber.i("Stopping background processing items");
        ConnectivityDependencies dependencies = profileConnectionComponent.getConnectivityDependencies();
        Intrinsics.checkExpressionValueIsNotNull(dependencies, "profileConnectionComponent.provideDependencies()");
        dependencies.getBackgroundItemRunner().stopAll();
        Timber.i("Stopping stopObservingNetworkConnectionStatusChanges");
        profileConnectionComponent.getConnectionStatusMonitor().stopMonitoring();
        Timber.i("ReleaseAllComponentsForProfile");
        perProfileComponentsHolder.remove(profileId);
    }

    public final Completable logout(ProfileMetaData profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Timber.w("Logging out profile " + profile.getProfileId());
        ProfileComponent profileConnectionComponent = perProfileComponentsHolder.getComponent(profile.getProfileId());
        Intrinsics.checkExpressionValueIsNotNull(profileConnectionComponent, "perProfileComponentsHold…rofile(profile.profileId)");
        // removeProfileLocally is invoked while this Completable is built, so its registry lookups
        // happen before clearCurrentProfile runs. The removal steps wait for clearing to complete,
        // and a clearing error skips them all.
        Completable logoutCompletable = profileConnectionComponent.getProfileLookup().clearCurrentProfile().andThen(removeProfileLocally(profile));
        Intrinsics.checkExpressionValueIsNotNull(logoutCompletable, "profileConnectionCompone…eProfileLocally(profile))");
        return logoutCompletable;
    }

    /**
     * Defers the recursive delete until the returned Completable is subscribed.
     */
    private Completable deleteFile(String path) {
        return Completable.fromAction(new DeleteFileAction(path));
    }
}
