/*
 * Logs a profile out as one Observable that emits a single Unit after three steps run one after
 * another: closing the message session, clearing the stored profiles through the profile
 * repository, and removing the profile described by profileMetaData through ProfileLogoutLogic.
 * Each step starts only after the previous one completes, and an error in any step stops the chain
 * and reaches the subscriber without the Unit. Scheduling is left to the SingleUseCase superclass.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class ProfileLogoutUseCase extends SingleUseCase<Unit> {
   private final ProfileMetaData profileMetaData;
   private final ProfileLogoutLogic profileLogoutLogic;
   private final ProfileRepository ownerProfileRepository;
   private final MessageSession messagingConnection;

   // Closes the messaging connection, clears the stored profiles, then removes the current profile.
   @Override
   protected Observable<Unit> buildObservable() {
      // fromAction defers close until subscription, so building the observable does not close
      // anything; an exception from close ends the chain before any profile data is cleared.
      Observable observable = Completable.fromAction((Action)(new Action() {
         public final void run() {
            messagingConnection.close();
         }
      })).andThen((CompletableSource)this.ownerProfileRepository.clearProfiles()).andThen((CompletableSource)this.profileLogoutLogic.removeProfileLocally(this.profileMetaData)).andThen((ObservableSource)Observable.just(Unit.INSTANCE));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Completable.fromAction {…en(Observable.just(Unit))");
      return observable;
   }

   public ProfileLogoutUseCase(SchedulerProvider schedulerProvider, ProfileMetaData profileMetaData, ProfileLogoutLogic profileLogoutLogic, ProfileRepository ownerProfileRepository, MessageSession messagingConnection) {
      super(schedulerProvider);
      // The checks run after super has already received the scheduler provider, so a null
      // scheduler provider reaches the superclass before this check throws.
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
      Intrinsics.checkParameterIsNotNull(profileMetaData, "profileMetaData");
      Intrinsics.checkParameterIsNotNull(profileLogoutLogic, "profileLogoutLogic");
      Intrinsics.checkParameterIsNotNull(ownerProfileRepository, "ownerProfileRepository");
      Intrinsics.checkParameterIsNotNull(messagingConnection, "messagingConnection");
      this.profileMetaData = profileMetaData;
      this.profileLogoutLogic = profileLogoutLogic;
      this.ownerProfileRepository = ownerProfileRepository;
      this.messagingConnection = messagingConnection;
   }
}
