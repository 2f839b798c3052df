/*
 * Emits the current profile by reading a LoggedInUser from the profile data store and unwrapping
 * its Profile, with scheduling left to the SingleUseCase superclass.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public class CurrentProfileUseCase extends SingleUseCase<Profile> {
   private final ProfileDataStore profileRepositoryHolder;

   @Override
   protected Observable<Profile> buildObservable() {
      // map takes the Profile out of the LoggedInUser from getProfileList, and toObservable
      // converts the result to the Observable type buildObservable must return.
      return this.profileRepositoryHolder.getProfileList().map(LoggedInUser::getProfile).toObservable();
   }

   public CurrentProfileUseCase(SchedulerProvider schedulerProvider, ProfileDataStore profileRepositoryHolder) {
      super(schedulerProvider);
      this.profileRepositoryHolder = profileRepositoryHolder;
   }
}
