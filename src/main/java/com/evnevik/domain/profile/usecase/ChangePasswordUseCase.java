/*
 * Turns a password change request into a use case that emits one Unit once the profile repository
 * has finished changing the password. Callers build a Params value holding the old and new
 * password and hand it to the execution path inherited from UseCase, which calls buildObservable
 * with it. The scheduler provider goes to that superclass. The nested Companion only hosts the
 * Params type and is exposed as the single static INSTANCE.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordUseCase extends UseCase<ChangePasswordUseCase.Companion.Params, Unit> {
   private final ProfileRepository ownerProfileRepository;
   /**
    * The one Companion object, built through the marker constructor because the no-argument
    * constructor is private.
    */
   public static final ChangePasswordUseCase.Companion INSTANCE = new ChangePasswordUseCase.Companion((DefaultConstructorMarker)null);

   @Override
   protected Observable<Unit> buildObservable(ChangePasswordUseCase.Companion.Params params) {
      // Throws at once if params is null, before the repository is touched.
      Intrinsics.checkParameterIsNotNull(params, "params");
      // andThen waits for the repository's change to end before emitting a single Unit, so a
      // subscriber sees Unit only after success; an error from changePassword reaches the
      // subscriber in place of the Unit.
      Observable observable = this.ownerProfileRepository.changePassword(params.getOldPassword(), params.getNewPassword()).andThen((ObservableSource)Observable.just(Unit.INSTANCE));
      // Fails fast if the chain is null; the string is only a label for that failure.
      Intrinsics.checkExpressionValueIsNotNull(observable, "ownerProfileRepository.c…en(Observable.just(Unit))");
      return observable;
   }

   /**
    * Both dependencies are checked for null right after the scheduler provider is handed to the
    * superclass.
    */
   public ChangePasswordUseCase(SchedulerProvider schedulerProvider, ProfileRepository ownerProfileRepository) {
      super(schedulerProvider);
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
      Intrinsics.checkParameterIsNotNull(ownerProfileRepository, "ownerProfileRepository");
      this.ownerProfileRepository = ownerProfileRepository;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Only delegates to the private constructor; the marker argument is ignored, and INSTANCE
       * passes null for it.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Immutable pair of old and new password with value-based equality, so two Params holding
       * the same strings are interchangeable as keys or in comparisons.
       */
      public static final class Params {
         private final String oldPassword;
         private final String newPassword;

         public final String getOldPassword() {
            return this.oldPassword;
         }

         public final String getNewPassword() {
            return this.newPassword;
         }

         /**
          * Both strings must be non-null or construction throws; empty strings are accepted.
          */
         public Params(String oldPassword, String newPassword) {
            Intrinsics.checkParameterIsNotNull(oldPassword, "oldPassword");
            Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
         }

         public String toString() {
            return "Params(oldPassword=" + this.oldPassword + ", newPassword=" + this.newPassword + ")";
         }

         /**
          * Combines the two string hashes as old*31 + new: for old "a" (97) and new "b" (98) that
          * gives 97*31+98 = 3105. The null branches would yield 0, though the constructor keeps
          * both fields non-null.
          */
         public int hashCode() {
            String oldPassword = this.oldPassword;
            int result = (oldPassword != null ? oldPassword.hashCode() : 0) * 31;
            String newPassword = this.newPassword;
            return result + (newPassword != null ? newPassword.hashCode() : 0);
         }

         /**
          * True for the same reference, or for another Params whose old and new passwords are both
          * equal; any other object, including null, gives false.
          */
         public boolean equals(Object other) {
            if (this != other) {
               if (other instanceof ChangePasswordUseCase.Companion.Params) {
                  ChangePasswordUseCase.Companion.Params params = (ChangePasswordUseCase.Companion.Params)other;
                  if (Intrinsics.areEqual(this.oldPassword, params.oldPassword) && Intrinsics.areEqual(this.newPassword, params.newPassword)) {
                     return true;
                  }
               }

               return false;
            } else {
               return true;
            }
         }
      }
   }
}
