/*
 * Declares the public surface of the application-wide object graph. It has methods that take a
 * feature module and return a child component or injector for that screen or flow. It has
 * members-injection methods for objects the Android system creates, two services and a boot
 * receiver. It has getters for shared app-level objects. A caller builds a child graph by passing
 * in its module, and the returned object then supplies that feature's dependencies. The interface
 * holds no state of its own.
 */
package com.evnevik.di;

import com.evnevik.data.backgroundfetch.PerformBackgroundSyncJobIntentService;
import com.evnevik.data.backgroundfetch.StartUpBootReceiver;
import com.evnevik.data.di.DataModule2;
import com.evnevik.data.notifications.di.FirebaseIdServiceInjector;
import com.evnevik.data.notifications.fcm.TungstenFirebaseMessagingService;
import com.evnevik.data.profileauthentication.di.ProfileAuthenticationModule;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.profile.component.ProfileComponentFactory;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.domain.connectivity.ProfileInitializer;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.storage.migration.StorageMigrator;
import com.evnevik.domain.token.TokenInteractorCallback;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewComponent;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewModule;
import com.evnevik.mvp.common.di.DomainServicesModule;
import com.evnevik.mvp.forceupdate.di.ForceUpdateComponent;
import com.evnevik.mvp.forceupdate.di.ForceUpdateModule;
import com.evnevik.mvp.login.choose.di.LoginChooseInjector;
import com.evnevik.mvp.login.choose.di.LoginChooseModule;
import com.evnevik.mvp.login.password.di.LoginWithPasswordModule;
import com.evnevik.mvp.login.password.di.LoginWithPasswordSubcomponent;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberComponent;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberModule;
import com.evnevik.mvp.login.verifyphonenumber.di.VerifyPhoneNumberComponent;
import com.evnevik.mvp.login.verifyphonenumber.di.VerifyPhoneNumberModule;
import com.evnevik.mvp.quickguide.di.QuickGuideComponent;
import com.evnevik.mvp.quickguide.di.QuickGuideModule;
import com.evnevik.mvp.signup.choose.di.SignupChooseComponent;
import com.evnevik.mvp.signup.choose.di.SignupChooseModule;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupWithPasswordCreateProfileComponent;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupWithPasswordModule;
import com.evnevik.mvp.signup.createprofile.publicprofile.di.SignupWithPhoneCreateProfileComponent;
import com.evnevik.mvp.signup.createprofile.publicprofile.di.SignupWithPhoneCreateProfileModule;
import com.evnevik.mvp.signup.setpassword.di.SetPasswordModule;
import com.evnevik.mvp.signup.setpassword.di.SignupSetPasswordActivityInjector;
import com.evnevik.mvp.signup.setphonenumber.di.ActivityComponent;
import com.evnevik.mvp.signup.setphonenumber.di.SetPhoneNumberModule;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberComponent;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberModule;
import com.evnevik.mvp.splashscreen.di.SplashScreenComponent;
import com.evnevik.mvp.splashscreen.di.SplashScreenModule;
import com.evnevik.mvp.v2.di.HostActivityComponent;
import com.evnevik.mvp.v2.di.HostActivityModule;
import com.evnevik.util.android.ActivityHook;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.securitykey.SecurityKeyCallbackManager;

public interface AppComponent {

  /**
   * Returns the provider for per-profile components. getUserComponent below instead builds a
   * factory from a DataModule2 that the caller supplies.
   */
  ProfileComponentProvider getProfileComponentProvider();

  /**
   * The caller creates and passes the DataModule2 instance, so that module's configuration is
   * decided at the call site.
   */
  ProfileComponentFactory getUserComponent(DataModule2 dataModule2);

  /**
   * Returns a ProfileAuthenticationComponent configured by the given ProfileAuthenticationModule.
   */
  ProfileAuthenticationComponent createAttachmentSource(ProfileAuthenticationModule profileAuthenticationModule);

  /**
   * The plus overloads differ only in parameter type, so each module class can be the parameter of
   * only one plus method; a second plus taking the same module type would not compile.
   */
  FirebaseIdServiceInjector plus(DomainServicesModule domainServicesModule);

  AttachmentPreviewComponent plus(AttachmentPreviewModule attachmentPreviewModule);

  ForceUpdateComponent plus(ForceUpdateModule forceUpdateModule);

  LoginChooseInjector plus(LoginChooseModule loginChooseModule);

  /**
   * Named differently from the plus overloads but works the same way: one module goes in and one
   * child component comes out. The same holds for withModule and createHostActivityComponent.
   */
  LoginWithPasswordSubcomponent createLoginWithPasswordSubcomponent(LoginWithPasswordModule loginWithPasswordModule);

  LoginSetPhoneNumberComponent plus(LoginSetPhoneNumberModule loginSetPhoneNumberModule);

  VerifyPhoneNumberComponent plus(VerifyPhoneNumberModule verifyPhoneNumberModule);

  QuickGuideComponent plus(QuickGuideModule quickGuideModule);

  SignupChooseComponent plus(SignupChooseModule signupChooseModule);

  SignupWithPasswordCreateProfileComponent plus(SignupWithPasswordModule signupWithPasswordModule);

  SignupWithPhoneCreateProfileComponent withModule(SignupWithPhoneCreateProfileModule signupWithPhoneCreateProfileModule);

  SignupSetPasswordActivityInjector plus(SetPasswordModule setPasswordModule);

  ActivityComponent plus(SetPhoneNumberModule setPhoneNumberModule);

  SignupVerifyPhoneNumberComponent plus(SignupVerifyPhoneNumberModule signupVerifyPhoneNumberModule);

  SplashScreenComponent plus(SplashScreenModule splashScreenModule);

  HostActivityComponent createHostActivityComponent(HostActivityModule hostActivityModule);

  /**
   * Fills the injected members of an instance the Android system constructed, because services and
   * receivers are not created by this graph. It must be called before the instance reads any of
   * those members.
   */
  void inject(PerformBackgroundSyncJobIntentService service);

  void inject(StartUpBootReceiver receiver);

  void inject(TungstenFirebaseMessagingService service);

  /**
   * The getters hand out app-level objects directly. A caller picks the getter by its return type,
   * for example getRepository for a StorageCredentialsProvider or getLoginSubcomponentFactory for
   * a ProfileInitRunner.
   */
  ActivityHook getActivityHook();

  ProfileInitRunner getLoginSubcomponentFactory();

  StorageMigrator getStorageMigrationUseCases();

  StorageCredentialsProvider getRepository();

  ProfileInitializer getProfileInitializer();

  MediaCipher getMediaCipher();

  TokenInteractorCallback getSessionManager();

  SecurityKeyCallbackManager getRefreshTokenManager();

  ProfileConnectionResolver getProfileComponentResolver();

  ForegroundTracker getForegroundTracker();
}
