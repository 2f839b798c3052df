/*
 * Logs a user in with a password and reports progress as strings. The returned Observable emits
 * the Tor text, then, once the private authentication holder's source accepts the login, runs a
 * fixed chain of steps and emits the key generation text. In order, the steps load the profile by
 * its id and save its record in that profile's data store, save the user in the account
 * repository, activate the account, and run profile initialization. Each step starts only when the
 * one before succeeds, so an error ends the stream after the Tor text and skips what follows.
 */
package com.evnevik.domain.auth.password.usecase;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.connectivity.ConnectivityHolder;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.profile.component.ProfileComponentProvider;

/**
 * Password login use case.
 *
 * <p>This use case is responsible for authenticating a user with a password.
 */

public class LoginWithPasswordUseCase extends UseCase<LoginWithPasswordParam, String> {

  private final AttachmentSourceRepository authRepository;
  private final AccountRepository sessionStore;
  private final ProfileComponentProvider profileComponentProvider;
  /**
   * Supplies both progress strings emitted by buildObservable.
   */
  private final ProfileIdentity progressTexts;
  private final ProfileInitRunner profileInitRunner;

  public LoginWithPasswordUseCase(SchedulerProvider schedulerProvider,
      AttachmentSourceRepository authRepository, AccountRepository sessionStore,
      ProfileComponentProvider profileComponentProvider, ProfileIdentity progressTexts,
      ProfileInitRunner profileInitRunner) {
    super(schedulerProvider);
    this.authRepository = authRepository;
    this.sessionStore = sessionStore;
    this.profileComponentProvider = profileComponentProvider;
    this.progressTexts = progressTexts;
    this.profileInitRunner = profileInitRunner;
  }

  @Override
  protected Observable<String> buildObservable(LoginWithPasswordParam param) {
    // The Tor text from progressTexts comes first in the concat, ahead of the login results
    // built from the private authentication holder.
    return Observable.concat(Observable.just(progressTexts.getEnablingTorText()),
        authRepository.getPrivateAuthenticationHolder()
            .flatMapObservable(attachmentSource -> loginSingle(param, attachmentSource)));
  }

  /**
   * Bridges the Single chain, via a Flowable, into the Observable that flatMapObservable expects.
   */
  private ObservableSource loginSingle(LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) throws Exception {
    return loginFlowable(param, attachmentSource).toObservable();
  }

  private Flowable<String> loginFlowable(LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) {
    return loginOutcome(param, attachmentSource).toFlowable();
  }

  private Single<String> loginOutcome(final LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) {
    // getGeneratingKeysText() is read when this chain is assembled, not when initialization
    // finishes. flatMapCompletable drops the user, so the only success value is that text.
    return attachmentSource.getSource()
        .loginWithPassword(param)
        .flatMap(loggedInUser -> loadProfile(loggedInUser))
        .flatMap(loggedInUser -> saveSession(loggedInUser))
        .doOnSuccess(loggedInUser -> {
          // An exception thrown by activation becomes the chain's error, so profile initialization
          // does not run.
          storeAccessToken(loggedInUser);
        })
        .flatMapCompletable(loggedInUser -> runProfileInitialization(loggedInUser))
        .andThen(Single.just(progressTexts.getGeneratingKeysText()));
  }

  private SingleSource<LoggedInUser> saveSession(LoggedInUser loggedInUser) throws Exception {
    return sessionStore
        .saveUser(loggedInUser)
        .toSingleDefault(loggedInUser);
  }

  private void storeAccessToken(LoggedInUser loggedInUser) throws Exception {
    // Activation is keyed by the logged-in user's profile id, the same id loadProfile initialized.
    sessionStore.activateAccount(loggedInUser.getProfile().getId());
  }

  private CompletableSource runProfileInitialization(LoggedInUser loggedInUser) throws Exception {
    return profileInitRunner.runInitialization();
  }

  private Single<LoggedInUser> loadProfile(final LoggedInUser loggedInUser) {
    // The profile component must be initialized first, because its ConnectivityHolder supplies the
    // data store that runAuthStep writes to.
    return profileComponentProvider.initializeProfileById(loggedInUser.getProfile().getId())
        .flatMap(connectivityHolder -> runAuthStep(loggedInUser, connectivityHolder));
  }

  /**
   * Like saveSession, this hands the same LoggedInUser on after the profile data store call.
   */
  private static SingleSource<LoggedInUser> runAuthStep(final LoggedInUser loggedInUser,
      ConnectivityHolder connectivityHolder) throws Exception {
    return connectivityHolder.getProfileDataStore()
        .saveProfileRecord(loggedInUser)
        .toSingleDefault(loggedInUser);
  }
}
