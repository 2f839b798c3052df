/*
 * Lists every logged-in profile except the one of the active account. The user list from the
 * profile list source is flattened into single users, each user's Profile is taken and checked
 * against the active account id, and the kept profiles are gathered back into one list.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

public class OtherProfilesUseCase extends SingleUseCase<List<Profile>> {
   private final ProfileListSource initializedProfilesRepository;
   private final AccountRepository profilesRepository;

   @Override
   protected Observable<List<Profile>> buildObservable() {
      // toList collects only after the flattened stream ends, so exactly one list is emitted,
      // empty when there are no users or every profile is filtered out; the order from getProfiles
      // is kept.
      return this.initializedProfilesRepository.getProfiles().flatMapObservable((Function<List<LoggedInUser>, ObservableSource<LoggedInUser>>) Observable::fromIterable).map(LoggedInUser::getProfile).filter(this::isOtherProfile).toList().toObservable();
   }

   // True for every profile except the one of the active account.
   private boolean isOtherProfile(Profile profile) throws Exception {
      // The active account id is read again for each profile, so a change during the scan affects
      // later entries; a null profile id throws NullPointerException here.
      return !profile.getId().equals(this.profilesRepository.getActiveAccountId());
   }

   public OtherProfilesUseCase(SchedulerProvider schedulerProvider, ProfileListSource initializedProfilesRepository, AccountRepository profilesRepository) {
      super(schedulerProvider);
      this.initializedProfilesRepository = initializedProfilesRepository;
      this.profilesRepository = profilesRepository;
   }
}
