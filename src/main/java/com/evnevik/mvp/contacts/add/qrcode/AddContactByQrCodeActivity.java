/*
 * Runs a screen whose view and presenter come from a profile-scoped component built in
 * setupComponent, and createView and createPresenter simply hand back those injected fields, so
 * injection has to run before either is read. The launch parameter travels in the intent as a
 * Parcels-wrapped extra keyed by the class name: Companion.createIntent writes it and getParam
 * reads it back. Each onStart asks the presenter to load the persona profile. An OK result for
 * request code 1338 that carries data has its URI passed to the presenter for decoding.
 */
package com.evnevik.mvp.contacts.add.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.contacts.add.qrcode.di.ActivityMembersInjector;
import com.evnevik.mvp.contacts.add.qrcode.di.AddContactByQrCodeModule;
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;
import com.evnevik.mvp.contacts.add.qrcode.presenter.AddContactByQrCodePresenter;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import org.parceler.Parcels;

public final
class AddContactByQrCodeActivity extends MvpActivity {

  /**
   * Single holder of the intent factory; its constructor is private, so this field is the only
   * instance.
   */
  public static final Companion Companion = new Companion();

  /**
   * Extra key shared by the writer in Companion.createIntent and the reader in getParam, so both
   * must use this same constant.
   */
  private static final String tag = AddContactByQrCodeActivity.class.getName();

  /**
   * Assigned through AddContactByQrCodeActivityMembersInjector.injectView; stays null until
   * injection runs and remains null on the splash-screen path of setupComponent.
   */
  public AddContactByQrCodeView injectedView;
  public AddContactByQrCodePresenter injectedPresenter;

  @Override
  public final ErrorView createView() {
    return this.getInjectedView();
  }

  @Override
  public final Presenter createPresenter() {
    return this.getInjectedPresenter();
  }

  /**
   * Unwraps the extra written by createIntent; AddContactByQrCodeModule.provideParam treats a null
   * result as missing and substitutes a default.
   */
  public final AddContactByQrCodeParam getParam() {
    return Parcels.unwrap(this.getIntent().getParcelableExtra(tag));
  }

  /** Returns the view injected by Dagger. */
  protected final AddContactByQrCodeView getInjectedView() {
    return this.injectedView;
  }

  /** Returns the presenter injected by Dagger. */
  protected final AddContactByQrCodePresenter getInjectedPresenter() {
    return this.injectedPresenter;
  }

  /**
   * Injects view and presenter from the profile scope. Without a profile component nothing is
   * injected, the splash screen is started instead and this activity finishes.
   */
  @Override
  protected final void setupComponent() {

    TungstenApplication application = TungstenApplication.fromContext(this);
    AppComponent appComponent = application.getAppComponent();
    // The result may be null, and the branch below handles that case.
    ProfileComponent profileComponent = this.provideComponent(appComponent);
    if (profileComponent != null) {
      // The module captures this activity so every object it provides is bound to this screen.
      ActivityMembersInjector activityComponent = profileComponent.createAddContactByQrCodeComponent(
          new AddContactByQrCodeModule(this));
      activityComponent.injectMembers(this);
    } else {

      // With no profile scope there is no view or presenter to show, so the user is sent to the
      // splash screen and this activity closes.
      Intent intent = SplashScreenActivity.createIntent(this);
      this.startActivity(intent);
      this.finish();
    }
  }

  @Override
  protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    // Calls the base class first so its own result handling still runs before the request code is
    // checked.
    super.onActivityResult(requestCode, resultCode, data);
    // result of the QR code image request
    if (requestCode == 1338) {
      this.handleQrCodeResult(resultCode, data);
    }
  }

  @Override
  protected final void onStart() {
    super.onStart();
    this.getInjectedPresenter().loadPersonaProfile();
  }

  /**
   * Forwards only RESULT_OK results with a non-null intent, and silently ignores cancelled or
   * empty results; the URI from getData is passed as is and can itself be null.
   */
  private final void handleQrCodeResult(final int resultCode,
                                        final Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        this.getInjectedPresenter().decodeQrCodeFromUri(data.getData());
      }
    }
  }

  public static final Intent createIntent(final Context packageContext,
                                          final AddContactByQrCodeParam param) {
    return Companion.createIntent(packageContext, param);
  }

  public static final class Companion {

    private Companion() {
    }

    public final Intent createIntent(final Context packageContext,
                                     final AddContactByQrCodeParam param) {
      Intent intent = new Intent(packageContext, AddContactByQrCodeActivity.class);
      // The param is wrapped with Parcels so it can be stored as a Parcelable extra under the same
      // key that getParam reads.
      intent.putExtra(tag, Parcels.wrap(param));
      return intent;
    }
  }
}
