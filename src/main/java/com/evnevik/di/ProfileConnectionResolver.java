/*
 * Looks up the ProfileComponent of the currently active account, using the account ID from
 * AccountRepository as the key into ProfileComponentProvider.
 */
package com.evnevik.di;

import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.domain.account.AccountRepository;

public class ProfileConnectionResolver {

  private final AccountRepository profileSource;
  private final ProfileComponentProvider componentProvider;

  public ProfileConnectionResolver(AccountRepository profileSource, ProfileComponentProvider componentProvider){
    this.profileSource = profileSource;
    this.componentProvider = componentProvider;
  }

  /**
   * Returns null in three cases: no active account ID, no component registered for that ID, or any
   * exception from the provider calls. Each case is logged at debug level, so callers must handle
   * a null result.
   */
  public ProfileComponent getProfileConnection(){
    String profileId = profileSource.getActiveAccountId();
    if(profileId == null){
      timber.log.Timber.d("There is no profile ID stored as visible");
      return null;
    }
    try {
      if(componentProvider.hasComponent(profileId)){
        return componentProvider.getComponent(profileId);
      }
      timber.log.Timber.d("ProfileConnectionComponent is required but found none");
      return null;
    }catch (Exception e){
      timber.log.Timber.d(e, "Cannot find a Logged-in user");
      return null;
    }
  }

}
