/*
 * Persists profile metadata in a private SharedPreferences file. Each profile is one JSON string
 * in a string set under "profiles", and the visible profile id is a separate string key. Parsed
 * profiles are cached in memory under cacheLock, and every write to the set clears that cache so
 * the next read parses again. The visible id is cached in a field and read from preferences only
 * while that field is null. Writes use apply(), which updates the in-memory preferences at once
 * and saves to disk asynchronously.
 */
package com.evnevik.data.profilemetadata;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.entity.ProfileMetaDataJson;
import com.evnevik.domain.profile.model3.ProfileMetaData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import timber.log.Timber;

public class SharedPreferencesProfileMetaDataStore implements ProfileMetaDataStore {
    private static final String VISIBLE_PROFILE = "visible_profile";

    private static final String PROFILE_STORE = "profiles";
    private final SharedPreferences preferences;
    private final Serializer profileStore;
    /**
     * Guards cachedProfiles. loadProfiles holds the lock across its whole check, parse and store
     * sequence, so concurrent readers wait and then share one parse.
     */
    private final Object cacheLock = new Object();
    private List<ProfileMetaData> cachedProfiles;
    /**
     * Null means the id has not been read yet. setVisibleProfileId sets it and clearVisibleProfile
     * resets it.
     */
    private String visibleProfileId;

    public SharedPreferencesProfileMetaDataStore(final Context context, final Serializer profileStore) {
        // The file name is the app's package name plus a fixed suffix. MODE_PRIVATE keeps the file
        // readable only by this app.
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".profile-meta-data-preferences", Context.MODE_PRIVATE);
        this.profileStore = profileStore;
    }

    @Override
    public Completable addProfile(final ProfileMetaData profileMetaData) {
        Timber.d("Storing profile - %s", profileMetaData);
        // The set returned by getStringSet must not be modified, so it is copied before adding. A
        // profile whose JSON matches an existing entry leaves the set unchanged. The same id with
        // different fields adds a second entry.
        return Completable.fromCallable(() -> {
            final Set<String> profileStores = new HashSet<>(getStoredProfileIds());
            profileStores.add(profileStore.toJson(ProfileMetaDataMapper.toJson(profileMetaData)));

            preferences.edit()
                    .putStringSet(PROFILE_STORE, profileStores)
                    .apply();

            // Dropping the cache after the write makes the next read parse the updated set.
            clearCache();

            return Unit.INSTANCE;
        });
    }

    @Override
    public Single<List<ProfileMetaData>> getProfiles() {
        return Single.fromCallable(this::loadProfiles);
    }

    @Override
    public Completable removeProfile(final String profileId) {
        Timber.d("Removing profile - %s", profileId);
        return Completable.fromCallable(() -> {
            // Parses each entry, drops every entry whose profile id equals profileId, and
            // serializes the rest again. Function.Util.safe rethrows a parse or serialize failure
            // as a RuntimeException, which fails the Completable. Example: entries A, B and
            // A-with-another-key, after removing A, leave only B.
            final List<String> profileStores = Stream.of(getStoredProfileIds())
                    .map(Function.Util.safe(this::loadProfileMetaData))
                    .filter(jsonEntity -> isOtherProfile(profileId, jsonEntity))
                    .map(Function.Util.safe(profileStore::toJson))
                    .toList();

            preferences.edit()
                    .putStringSet(PROFILE_STORE, new HashSet<>(profileStores))
                    .apply();

            clearCache();

            return Unit.INSTANCE;
        });
    }

    private ProfileMetaDataJson loadProfileMetaData(final String profileStores) throws Throwable {
        return profileStore.fromString(profileStores, ProfileMetaDataJson.class);
    }

    private static boolean isOtherProfile(final String profileId, final ProfileMetaDataJson item) {
        return !profileId.equals(item.getProfileId());
    }

    @Override
    public String getVisibleProfileId() {
        // A stored value that is missing leaves the field null, so preferences are read again on
        // every call.
        if (visibleProfileId != null) {
            return visibleProfileId;
        }

        visibleProfileId = preferences.getString(VISIBLE_PROFILE, null);
        Timber.d("Getting visible profile - %s", visibleProfileId);
        return visibleProfileId;
    }

    @Override
    public void setVisibleProfileId(final String updated) {
        Timber.d("Setting visible profile - %s", updated);
        // The field is updated first, so reads see the new id at once while apply() saves it.
        visibleProfileId = updated;
        preferences.edit().putString(VISIBLE_PROFILE, updated).apply();
    }

    @Override
    public Single<ProfileMetaData> getVisibleProfileMetaData() {
        // Emits the first profile whose id equals the visible id. When none matches, including
        // when the visible id is null, firstOrError fails with NoSuchElementException.
        return getProfiles()
                .toObservable()
                .flatMapIterable(profiles -> profiles)
                .filter(profile -> profile.getProfileId().equals(getVisibleProfileId()))
                .firstOrError();
    }

    @Override
    public Maybe<ProfileMetaData> findProfileByToken(byte[] tokenAid) {
        // Arrays.equals compares the contents of the arrays, and two null arrays count as equal.
        // The Maybe completes empty when no profile matches.
        return getProfiles()
                .toObservable()
                .flatMapIterable(profiles -> profiles)
                .filter(profile -> Arrays.equals(profile.getSecurityKeyAid(), tokenAid))
                .firstElement();
    }

    @Override
    public void clearProfiles() {
        Timber.d("Clearing metadata store");
        // clear() removes every key in this preferences file, the visible profile entry included.
        preferences.edit()
                .clear()
                .apply();
        clearCache();
    }

    @Override
    public void clearVisibleProfile() {
        // Resets both the field and the key, so the next read finds no stored id and returns null.
        visibleProfileId = null;
        preferences.edit()
                .remove(VISIBLE_PROFILE)
                .apply();
    }

    @Override
    public boolean hasProfile(String profileId) {
        // Scans the cached list in order and returns on the first matching id.
        for (ProfileMetaData activation : loadProfiles()) {
            if (activation.getProfileId().equals(profileId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasNonAnonymousProfile() {
        final long profileCount = Stream.of(loadProfiles())
                .filter(SharedPreferencesProfileMetaDataStore::isPersistentProfile)
                .count();

        return profileCount > 0;
    }

    private static boolean isPersistentProfile(final ProfileMetaData profileActivation) {
        // A profile counts only when getAnonymousProfile() is true and hasSecurityKey() is false.
        // One such profile is enough for hasNonAnonymousProfile to return true.
        return profileActivation.getAnonymousProfile() && !profileActivation.hasSecurityKey();
    }

    private List<ProfileMetaData> loadProfiles() {
        // Callers all receive the same cached list instance. A failed parse throws a
        // RuntimeException through safe and leaves the cache null, so the next call tries again.
        synchronized (cacheLock) {
            if (cachedProfiles != null) {
                return cachedProfiles;
            }

            final List<ProfileMetaData> profiles = Stream.of(getStoredProfileIds())
                    .map(Function.Util.safe(this::loadProfileMetaDataJson))
                    .map(Function.Util.safe(ProfileMetaDataMapper::toProfile))
                    .toList();

            cacheProfiles(profiles);

            Timber.d("Getting metadata, found %d profiles", profiles.size());
            for (ProfileMetaData profile : profiles) {
                Timber.v("profile %s", profile);
            }

            return profiles;
        }
    }

    private ProfileMetaDataJson loadProfileMetaDataJson(String p) throws Throwable {
        return profileStore.fromString(p, ProfileMetaDataJson.class);
    }

    private void clearCache() {
        Timber.d("Clearing cache");
        synchronized (cacheLock) {
            cachedProfiles = null;
        }
    }

    private void cacheProfiles(final List<ProfileMetaData> profiles) {
        synchronized (cacheLock) {
            cachedProfiles = profiles;
        }
    }

    // Each entry is one serialized ProfileMetaDataJson.
    private Set<String> getStoredProfileIds() {
        // The empty HashSet default makes a fresh store yield no profiles.
        return preferences.getStringSet(PROFILE_STORE, new HashSet<>());
    }
}
