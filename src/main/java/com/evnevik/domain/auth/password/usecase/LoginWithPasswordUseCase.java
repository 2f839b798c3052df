package com.evnevik.domain.auth.password.usecase;

import c.a.d_2;
import c.a.f_2;
import c.a.n;
import c.a.s;
import c.a.w;
import c.a.y;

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
  private final ProfileComponentProvider loginGateway;
  private final ProfileIdentity appSchedulers;
  private final ProfileInitRunner analyticsTracker;

  /**
   * The scheduler provider goes to the UseCase superclass; every other dependency is kept for the
   * login chain.
   */
  public LoginWithPasswordUseCase(SchedulerProvider schedulerProvider,
      AttachmentSourceRepository authRepository, AccountRepository sessionStore,
      ProfileComponentProvider loginGateway, ProfileIdentity appSchedulers,
      ProfileInitRunner analyticsTracker) {
    super(schedulerProvider);
    this.authRepository = authRepository;
    this.sessionStore = sessionStore;
    this.loginGateway = loginGateway;
    this.appSchedulers = appSchedulers;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  protected n<String> buildUseCaseObservable(LoginWithPasswordParam param) {
    // The profile id from appSchedulers comes first in the concat, ahead of the login results
    // built from each attachment source.
    return n.concat(n.just(appSchedulers.getProfileId()),
        authRepository.getAttachmentSources()
            .c(attachmentSource -> loginSingle(param, attachmentSource)));
  }

  private s loginSingle(LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) throws Exception {
    return loginFlowable(param, attachmentSource).i();
  }

  private f_2<String> loginFlowable(LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) {
    return loginOutcome(param, attachmentSource).d();
  }

  private w<String> loginOutcome(final LoginWithPasswordParam param,
      final AttachmentSource attachmentSource) {
    // The steps depend on each other: each one receives the LoggedInUser handed on by the step
    // before it.
    return attachmentSource.getSource()
        .loginWithPassword(param)
        .a(loggedInUser -> loadProfile(loggedInUser))
        .a(loggedInUser -> saveSession(loggedInUser))
        .a(loggedInUser -> {
          storeAccessToken(loggedInUser);
        })
        .d(loggedInUser -> trackLogin(loggedInUser))
        .a(w.a(appSchedulers.getDisplayName()));
  }

  /**
   * Returns the given user rather than the save result, so the next step gets the same
   * LoggedInUser.
   */
  private y<LoggedInUser> saveSession(LoggedInUser loggedInUser) throws Exception {
    return sessionStore
        .saveUser(loggedInUser)
        .a(loggedInUser);
  }

  private void storeAccessToken(LoggedInUser loggedInUser) throws Exception {
    sessionStore.removeAccount(loggedInUser.getProfile().getProfileId());
  }

  private d_2 trackLogin(LoggedInUser loggedInUser) throws Exception {
    return analyticsTracker.runInitialization();
  }

  /**
   * The profile is initialised by its profile id before the session is saved.
   */
  private w<LoggedInUser> loadProfile(final LoggedInUser loggedInUser) {
    return loginGateway.initializeProfileById(loggedInUser.getProfile().getProfileId())
        .a(connectivityHolder -> runAuthStep(loggedInUser, connectivityHolder));
  }

  /**
   * Like saveSession, this hands the same LoggedInUser on after the connectivity repository call.
   */
  private static y runAuthStep(final LoggedInUser loggedInUser,
      ConnectivityHolder connectivityHolder) throws Exception {
    return connectivityHolder.getConnectivityRepository()
        .initializeForUser(loggedInUser)
        .a(loggedInUser);
  }
}
