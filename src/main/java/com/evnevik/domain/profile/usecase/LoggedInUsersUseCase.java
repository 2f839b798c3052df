/*
 * Exposes the list of logged-in users from the profile list source as the result of a
 * SingleUseCase, adding nothing but the conversion to an Observable.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import java.util.List;

public class LoggedInUsersUseCase extends SingleUseCase<List<LoggedInUser>> {
   private final ProfileListSource initializedProfilesRepository;

   @Override
   protected Observable<List<LoggedInUser>> buildObservable() {
      // The list is passed on unchanged, so its order and any repeated users are exactly what
      // getProfiles supplies.
      return this.initializedProfilesRepository.getProfiles().toObservable();
   }

   public LoggedInUsersUseCase(SchedulerProvider schedulerProvider, ProfileListSource initializedProfilesRepository) {
      super(schedulerProvider);
      this.initializedProfilesRepository = initializedProfilesRepository;
   }
}
