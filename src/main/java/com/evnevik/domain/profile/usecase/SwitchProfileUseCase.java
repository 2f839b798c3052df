/*
 * Picks a profile to activate and emits whether one was found. It reads the active account id
 * once, finds a matching or fallback profile id among the logged-in users through
 * FindProfileForUser, and activates that id in the account repository only when it differs from
 * the current one. It emits true when an id was found and false when none was.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchProfileUseCase extends SingleUseCase<Boolean> {
   private final ProfileListSource initializedProfilesRepository;
   private final AccountRepository profilesRepository;

   @Override
   protected Observable<Boolean> buildObservable() {
      // Read once when the chain is built and shared by the search and the change check, so a
      // later account change is not seen by this observable.
      final String activeAccountId = this.profilesRepository.getActiveAccountId();
      // An empty user list, or a chosen id that is null, makes flatMapMaybe produce an empty
      // Maybe; the flatMap below is then skipped and defaultIfEmpty supplies false.
      Observable observable = this.initializedProfilesRepository.getProfiles().flatMapMaybe((Function)(new FindProfileForUser(activeAccountId))).flatMap((Function)(new Function() {
         public final Maybe switchTo(final String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            return Maybe.fromCallable((Callable)(new Callable<Object>() {
               public final boolean switchIfChanged() {
                  // Example: with active id A, a found id A triggers no activation, while a found
                  // id B calls activateAccount(B); both cases go on to emit true.
                  if (!Intrinsics.areEqual(activeAccountId, userId)) {
                     profilesRepository.activateAccount(userId);
                  }

                  // true means a profile was selected, not that an activation happened.
                  return true;
               }

               public Object call() {
                  return this.switchIfChanged();
               }
            }));
         }

         public Object apply(Object value) {
            return this.switchTo((String)value);
         }
      })).defaultIfEmpty(false).toObservable();
      Intrinsics.checkExpressionValueIsNotNull(observable, "initializedProfilesRepos…          .toObservable()");
      return observable;
   }

   /**
    * The scheduler provider is null-checked together with both repositories right after reaching
    * the superclass.
    */
   public SwitchProfileUseCase(SchedulerProvider schedulerProvider, ProfileListSource initializedProfilesRepository, AccountRepository profilesRepository) {
      super(schedulerProvider);
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
      Intrinsics.checkParameterIsNotNull(initializedProfilesRepository, "initializedProfilesRepository");
      Intrinsics.checkParameterIsNotNull(profilesRepository, "profilesRepository");
      this.initializedProfilesRepository = initializedProfilesRepository;
      this.profilesRepository = profilesRepository;
   }
}
