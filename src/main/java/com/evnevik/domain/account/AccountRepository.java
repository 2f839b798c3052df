/*
 * Declares the account store, with reactive operations for saving, listing and removing accounts
 * and direct calls for the active account id, login state and logout. The nested
 * AccountRepositoryKt routes saveUser through saveUserWithAvatar.
 */
package com.evnevik.domain.account;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.ProfileMetaData;

import java.util.List;

public interface AccountRepository {

    Completable saveUser(LoggedInUser loggedInUser);

    Completable saveUserWithAvatar(LoggedInUser loggedInUser, byte[] securityKeyAid);

    Single<List<ProfileMetaData>> getAccounts();

    void activateAccount(String profileId);

    Completable removeAccount(String profileId);

    String getActiveAccountId();

    Single<ProfileMetaData> getActiveAccount();

    boolean hasAccount(String profileId);

    void logout();

    boolean isLoggedIn();

    final class AccountRepositoryKt {
        // Default implementation: saves the user without a profile image.
        public static Completable saveUser(final AccountRepository $this, LoggedInUser loggedInUser) {
            // The helper takes the repository as $this and passes null for securityKeyAid, so
            // saveUserWithAvatar is reached with a null array.
            return $this.saveUserWithAvatar(loggedInUser, null);
        }
    }
}
