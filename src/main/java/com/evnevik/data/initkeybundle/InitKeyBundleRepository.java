/*
 * Keeps this device's init key bundle on the server topped up and fetches other devices' bundles.
 * uploadBundle defers to a synchronized check that counts local keys; when more than 90 remain and
 * the upload marker exists it does nothing, otherwise it generates keys up to 100 and PATCHes a
 * bundle built by the source. removeBundle guards with an atomic flag, uploads the bundle from
 * createInitKeys, writes the upload marker to settings on success, and clears the flag however the
 * upload ends. fetchBundles sends a list command over the message session and maps the response to
 * domain bundles.
 */
package com.evnevik.data.initkeybundle;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import com.annimon.stream.function.ToIntFunction;
import com.annimon.stream.Stream;
import com.evnevik.data.initkeybundle.dto.InitKeyUploadRequest;
import com.evnevik.data.initkeybundle.list.ListInitKeyBundlesRequest;
import com.evnevik.data.initkeybundle.list.ListInitKeyBundlesRequestParams;
import com.evnevik.data.initkeybundle.list.ListInitKeyBundlesResponse;
import com.evnevik.data.initkeybundle.update.UpdateInitKeyBundleRequest;
import com.evnevik.data.initkeybundle.mapper.KeyBundleMapper;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.keybundle.model.InitKeyBundle;
import com.evnevik.domain.label.Labeled;
import timber.log.Timber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class InitKeyBundleRepository implements com.evnevik.domain.keybundle.InitKeyBundleRepository {
    /**
     * Set only by removeBundle; uploadBundle reads it but never sets it.
     */
    private final AtomicBoolean uploadInProgress = new AtomicBoolean(false);
    private final InitKeyBundleSource initKeySource;
    private final MessageSession messenger;
    private final InitKeyBundleApi api;
    /**
     * Its label is the device id in uploads and the command id in fetch requests.
     */
    private final Labeled deviceIdProvider;
    /**
     * Supplies the millisecond timestamp put on each fetch command.
     */
    private final UpdateClock versionProvider;
    /**
     * Profile id placed in every bundle-list command built by requestBundles.
     */
    private final String profileId;
    private final SettingsStore preferences;


    public InitKeyBundleRepository(InitKeyBundleSource initKeySource,
                                   MessageSession messenger,
                                   InitKeyBundleApi api,
                                   Labeled deviceIdProvider,
                                   UpdateClock versionProvider,
                                   String profileId,
                                   SettingsStore preferences) {
        this.initKeySource = initKeySource;
        this.messenger = messenger;
        this.api = api;
        this.deviceIdProvider = deviceIdProvider;
        this.versionProvider = versionProvider;
        this.profileId = profileId;
        this.preferences = preferences;
    }

    @Override
    public Completable uploadBundle(LoggedInUser user) {
        // While the flag is set, returns Completable.complete() without counting or generating keys.
        if (uploadInProgress.get()) {
            Timber.i("InitKey bundle operation in progress");
            return Completable.complete();
        }
        // defer moves the count and generation to subscription time, so nothing happens until the
        // result is subscribed, and each subscription checks again.
        return Completable.defer((Callable<CompletableSource>) () -> checkAndUpload(user));
    }

    // Callers take turns: two at once would each generate keys and a signed key under the same ids.
    private synchronized CompletableSource checkAndUpload(LoggedInUser user) throws Exception {
        int keysCount = initKeySource.getInitKeyCount();
        Timber.v("Actual InitKey count: %d", keysCount);
        // Skipping needs both conditions: 95 keys without the marker still uploads, and 90 keys
        // with the marker tops up 10.
        if (keysCount > 90 && hasUploaded()) {
            Timber.d("No need to upload new InitKey bundle, old one is correct");
            return Completable.complete();
        }

        return generateKeys(user, keysCount);
    }

    @Override
    public Completable removeBundle(LoggedInUser user) {
        // Deferred so the flag is tested and claimed when subscribed, not when removeBundle is
        // called.
        return Completable.defer((Callable<CompletableSource>) () -> {
        // compareAndSet lets one subscriber claim the flag; any other completes at once without
        // uploading until the flag is cleared.
        if (!this.uploadInProgress.compareAndSet(false, true)) {
            Timber.i("InitKey bundle operation in progress");
            return Completable.complete();
        }

        this.uploadInProgress.set(true);

        // The marker is written only after a successful upload, so a failure leaves hasUploaded
        // false; the flag is cleared on completion, on error, and in doFinally, which also runs on
        // dispose.
        return buildUploadCompletable(user)
                .doOnError((Consumer<Throwable>) InitKeyBundleRepository::logUploadError)
                .doOnComplete(InitKeyBundleRepository::logUploadSuccess)
                .doOnComplete(this::markInitKeysUploaded)
                .doOnComplete(this::resetUploadFlag)
                .doOnError((Consumer<Throwable>) this::resetUploadFlagOnError)
                .doFinally(this::resetUploadFlag);
        });
    }

    private static void logUploadError(Throwable throwable) throws Exception {
        Timber.e(throwable, "InitKey bundle cannot be uploaded");
    }

    private static void logUploadSuccess() throws Exception {
        Timber.i("InitKey Bundle uploaded successfully");
    }

    private void resetUploadFlag() throws Exception {
        uploadInProgress.set(false);
    }

    private void resetUploadFlagOnError(Throwable throwable) throws Exception {
        uploadInProgress.set(false);
    }


    @Override
    public boolean hasUploaded() {
        // Tests only that the key is present, not its stored value, so any value saved under it
        // counts as uploaded.
        return preferences.hasKey("INIT_KEY_ALREADY_UPLOADED");
    }

    @Override
    public Single<List<InitKeyBundle>> fetchBundles(List<String> multicastIdList) {
        // An empty list avoids the network round trip and yields an empty result.
        if (multicastIdList.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        return requestBundles(new ListInitKeyBundlesRequestParams(multicastIdList));
    }

    private void markInitKeysUploaded() {
        Timber.i("Setting INIT_KEY_ALREADY_UPLOADED_KEY to true");
        preferences.setBoolean("INIT_KEY_ALREADY_UPLOADED", true);
    }

    /**
     * Builds the bundle through createInitKeys, unlike the top-up path, which uses createBundle.
     */
    private Completable buildUploadCompletable(LoggedInUser loggedInUser) {
        return uploadBundle(initKeySource.createInitKeys(loggedInUser));
    }

    private CompletableSource generateKeys(LoggedInUser user, int existingCount) {
        // Logs how many keys will be added: with 40 stored it reports 60.
        final int TARGET_COUNT = 100;
        Timber.i("Generating and uploading %d keys", TARGET_COUNT - existingCount);
        ensureKeysGenerated(existingCount);
        return uploadGenerated(user);
    }

    private CompletableSource uploadGenerated(LoggedInUser user) {
        return uploadBundle(initKeySource.createBundle(user));
    }

    private Completable uploadBundle(InitKeyBundle initKeyBundle) {
        // The device label is sent with the bundle, which is mapped to its wire form first.
        final String deviceId = deviceIdProvider.getLabel();
        final InitKeyUploadRequest dataKeyBundle = KeyBundleMapper.toDataKeyBundle(initKeyBundle);
        final UpdateInitKeyBundleRequest request = new UpdateInitKeyBundleRequest(deviceId, dataKeyBundle);
        return api.uploadInitKeyBundle(request);
    }

    /**
     * Fetches {@link InitKeyBundle}s for recipient identified by `multicastId`
     */
    private Single<List<InitKeyBundle>> requestBundles(final ListInitKeyBundlesRequestParams params) {
        Timber.d("Fetching initKeyBundleList for profile: %s, with params: %s", profileId, params);
        // The device label doubles as the command id of this request.
        final String commandId = deviceIdProvider.getLabel();
        final ListInitKeyBundlesRequest input = new ListInitKeyBundlesRequest.Builder()
                .setProfileId(profileId)
                .setCommandId(commandId)
                .setParams(params)
                .setTimestamp(versionProvider.currentMillis())
                .build();

        // Mapping runs before the success log, so the log counts keys of the mapped domain
        // bundles.
        return messenger.sendAndAwaitResponse(input, ListInitKeyBundlesResponse.class)
                .map(InitKeyBundleRepository::extractBundles)
                .doOnSuccess(InitKeyBundleRepository::logFetched);
    }

    private static List<InitKeyBundle> extractBundles(ListInitKeyBundlesResponse listInitKeyBundlesResponse) throws Exception {
        return KeyBundleMapper.toDomainKeyBundles(listInitKeyBundlesResponse.initKeyBundleList);
    }

    private static void logFetched(List<InitKeyBundle> initKeyBundles) throws Exception {
        // Sums the attribute count of each bundle: bundles with 3 and 5 attributes log 8.
        Timber.d("Received initKeyBundleList. Total keys: %d",
                Stream.of(initKeyBundles).mapToInt((ToIntFunction<InitKeyBundle>) InitKeyBundleRepository::countKeys).sum());
    }

    private static int countKeys(InitKeyBundle bundle) {
        return bundle.getInitKeyAttributes().size();
    }

    /**
     * Ensure, that there are 100 InitKeys generated
     */
    private void ensureKeysGenerated(int existingKeysCount) {
        final int targetKeysCount = 100;
        // With 100 or more stored the result is zero or negative and the loop runs no times; 73
        // stored adds 27 keys.
        final int missingKeysCount = targetKeysCount - existingKeysCount;

        for (int i = 0; i < missingKeysCount; i++) {
            initKeySource.addGeneratedInitKey();
        }
    }

}
