/*
 * Account and profile creation contract. Checking a handle, requesting a one-time password and
 * registering return Completables that only report success or failure. Password login, token
 * login, account creation and creation from a request each return a Single of the resulting
 * LoggedInUser.
 */
package com.evnevik.domain.repository;

import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.profile.model.ProfileCreateRequest;
import com.evnevik.domain.profile.model.TokenLoginRequest;
import com.evnevik.domain.profile.model3.LoggedInUser;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ProfileFactory {
    Completable assertHandleAvailability(String handle);

    Completable requestOneTimePassword(String phoneNumber, String deviceId);

    Completable registerProfile(String handle, String name, String phoneNumber, String deviceId);

    Single<LoggedInUser> loginWithPassword(LoginWithPasswordParam param);

    Single<LoggedInUser> createAccount(AccountCreateParam param);

    Single<LoggedInUser> createProfileFromRequest(ProfileCreateRequest request);

    Single<LoggedInUser> loginWithToken(TokenLoginRequest request);
}
