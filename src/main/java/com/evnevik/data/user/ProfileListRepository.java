/*
 * Builds the list of logged-in users by walking every stored account, resolving the profile
 * component for each one through the registry and asking that component for its user. Accounts
 * whose component cannot be resolved drop out instead of failing the whole list.
 */
package com.evnevik.data.user;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.profile.component.ProfileComponentFactory;
import com.evnevik.profile.component.ProfileComponentRegistry;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ProfileListRepository implements ProfileListSource {

  private final ProfileComponentRegistry registry;
  private final AccountRepository accountRepository;

  public ProfileListRepository(ProfileComponentRegistry registry, AccountRepository accountRepository) {
    this.registry = registry;
    this.accountRepository = accountRepository;
  }

  @Override
  public Single<List<LoggedInUser>> getProfiles() {
    // flatMap merges the per-account streams, so the list follows completion order, which need not
    // match account order.
    return accountRepository.getAccounts()
            .flatMapObservable(Observable::fromIterable)
            .flatMap(this::loadProfile)
            .toList();
  }

  // Profiles whose persistence component cannot be obtained are left out
  private Observable<LoggedInUser> loadProfile(ProfileMetaData profileMetaData) {
      // Only errors from registry.getFactory are caught below; an error from getProfileList later
      // in the chain still fails the whole list.
      return Observable.fromCallable(() -> registry.getFactory(profileMetaData.getProfileId()))
              .onErrorResumeNext(error -> {
                  // Security-key profiles log only a debug line, while the others log a warning
                  // with the error and the profile id.
                  if (profileMetaData.hasSecurityKey()) {
                      Timber.d("Skipping unavailable security key profile");
                  } else {
                      Timber.w(error, "Profile metadata found, but could not obtain persistence component, profileId: %s", profileMetaData.getProfileId());
                  }
                  return Observable.empty();
              })
              .map(ProfileComponentFactory::getProfile)
              .flatMap(it -> it.getProfileList()
                      .toObservable());
  }
}
