/*
 * Implements AccountRepository over a ProfileMetaDataStore, mostly by forwarding each call. The
 * account list and the active account are handed back as the store's lazy Rx types. Saving a user
 * with a key maps the user to ProfileMetaData and adds it to the store. Removing an account is
 * chained with choosing a new visible profile: the first remaining profile becomes active, or the
 * visible id is cleared when none remain. The Intrinsics checks throw at once on null parameters
 * or null store results, instead of failing later.
 */
package com.evnevik.data.profilemetadata;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.ProfileMetaData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import timber.log.Timber;

public final class ProfileMetaDataRepository implements AccountRepository {
    private final ProfileMetaDataStore profileMetaDataDataStore;

    public ProfileMetaDataRepository(final ProfileMetaDataStore profileMetaDataDataStore) {
        Intrinsics.checkParameterIsNotNull(profileMetaDataDataStore, "profileMetaDataDataStore");
        this.profileMetaDataDataStore = profileMetaDataDataStore;
    }

    @Override
    public Completable saveUser(LoggedInUser loggedInUser) {
        Intrinsics.checkParameterIsNotNull(loggedInUser, "loggedInUser");
        return AccountRepository.AccountRepositoryKt.saveUser(this, loggedInUser);
    }

    @Override
    public Single<List<ProfileMetaData>> getAccounts() {
        Single<List<ProfileMetaData>> profiles = profileMetaDataDataStore.getProfiles();
        Intrinsics.checkExpressionValueIsNotNull(profiles, "profileMetaDataDataStore.profiles");
        return profiles;
    }

    @Override
    public String getActiveAccountId() {
        return profileMetaDataDataStore.getVisibleProfileId();
    }

    @Override
    public void activateAccount(String account) {
        profileMetaDataDataStore.setVisibleProfileId(account);
    }

    @Override
    public Single<ProfileMetaData> getActiveAccount() {
        Single<ProfileMetaData> visibleProfileMetaData = profileMetaDataDataStore.getVisibleProfileMetaData();
        Intrinsics.checkExpressionValueIsNotNull(visibleProfileMetaData, "profileMetaDataDataStore.visibleProfileMetaData");
        return visibleProfileMetaData;
    }

    @Override
    public Completable saveUserWithAvatar(LoggedInUser loggedInUser, byte[] avatarAid) {
        Intrinsics.checkParameterIsNotNull(loggedInUser, "loggedInUser");
        // The mapping runs when this method is called, because Single.just takes a value that is
        // already built. The store's addProfile runs only on subscribe. The avatarAid bytes fill
        // the profile's security-key slot.
        Completable completable = Single.just(ProfileMetaDataMapper.toProfileWithKey(loggedInUser, avatarAid)).flatMapCompletable(
                new Function<ProfileMetaData, CompletableSource>() {
                    @Override
                    public CompletableSource apply(ProfileMetaData it) {
                        return addProfile(it);
                    }

                    public final Completable addProfile(ProfileMetaData it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return ProfileMetaDataRepository.this.profileMetaDataDataStore.addProfile(it);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Single.just(ProfileMetaD\u2026ataStore.addProfile(it) }");
        return completable;
    }

    @Override
    public void logout() {
        // Clears only the visible profile id. Stored profiles remain.
        profileMetaDataDataStore.clearVisibleProfile();
    }

    @Override
    public boolean hasAccount(String profileId) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        return profileMetaDataDataStore.hasProfile(profileId);
    }

    @Override
    public boolean isLoggedIn() {
        // Returns true when the store's hasNonAnonymousProfile rule matches at least one stored
        // profile.
        return profileMetaDataDataStore.hasNonAnonymousProfile();
    }

    @Override
    public Completable removeAccount(String profileId) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        // andThen starts initDefaultVisibleProfileId only after the removal completes, so the list
        // it reads no longer holds the removed profile. If the removal fails, the selection step
        // is skipped.
        Completable completable = profileMetaDataDataStore.removeProfile(profileId).andThen(initDefaultVisibleProfileId());
        Intrinsics.checkExpressionValueIsNotNull(completable, "profileMetaDataDataStore\u2026efaultVisibleProfileId())");
        return completable;
    }

    private final Completable initDefaultVisibleProfileId() {
        // The selection runs on subscribe, and toCompletable discards the list. It runs after
        // every removal, even when the removed profile was not the visible one. Example: remaining
        // profiles [A, B] make A visible, while an empty list calls logout().
        Completable completable = profileMetaDataDataStore.getProfiles().doOnSuccess(
                new Consumer<List<? extends ProfileMetaData>>() {
                    @Override
                    public void accept(List<? extends ProfileMetaData> profiles) {
                        setDefaultVisibleProfile(profiles);
                    }

                    private void setDefaultVisibleProfile(List<? extends ProfileMetaData> profiles) {
                        Timber.d("Setting default visible profile id");
                        if (profiles.isEmpty()) {
                            ProfileMetaDataRepository.this.logout();
                        } else {
                            // "First" follows whatever order the store gives its list.
                            ProfileMetaDataRepository.this.activateAccount(profiles.get(0).getProfileId());
                        }
                    }
                })
                .toCompletable();
        Intrinsics.checkExpressionValueIsNotNull(completable,
                "profileMetaDataDataStore\u2026         .toCompletable()");
        return completable;
    }
}
