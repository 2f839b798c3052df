package com.evnevik.domain.repository;

import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.profile.model.ProfileCreateRequest;
import com.evnevik.domain.profile.model.TokenLoginRequest;
import com.evnevik.domain.profile.model3.LoggedInUser;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Creators returning Completable report only success or failure. The Single variants also hand
 * back the resulting LoggedInUser for the caller to use.
 */
public interface ProfileFactory {
    Completable createProfile(String personaName);

    Completable createProfileWithAvatar(String personaName, String avatarUri);

    Completable createProfileFromDetails(String number, String password, String name, String email);

    Single<LoggedInUser> importContacts(LoginWithPasswordParam param);

    Single<LoggedInUser> createAccount(AccountCreateParam param);

    Single<LoggedInUser> createProfileFromRequest(ProfileCreateRequest request);

    Single<LoggedInUser> importDeviceContacts(TokenLoginRequest request);
}
