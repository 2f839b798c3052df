package com.evnevik.mvp.contacts.request.list;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.contacts.request.list.di.ListContactRequestsModule;
import com.evnevik.mvp.contacts.request.list.presenter.ContactRequestsPresenter;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import javax.inject.Inject;

/** Shows list of incoming contact requests */
public final class ListContactRequestsActivity extends MvpActivity {

  public static final Companion Companion = new Companion();

  @Inject public ContactRequestListView injectedView;
  @Inject public ContactRequestsPresenter injectedPresenter;

  @Override
  public ErrorView createView() {
    // Returns the field filled by setupComponent. If no profile component was available, injection
    // never ran and this is null.
    return getInjectedView();
  }

  @Override
  public Presenter createPresenter() {
    return getInjectedPresenter();
  }

  protected ContactRequestListView getInjectedView() {
    return injectedView;
  }

  protected ContactRequestsPresenter getInjectedPresenter() {
    return injectedPresenter;
  }

  @Override
  protected void setupComponent() {
    final Context context = this;
    // The profile component comes from the application-wide component.
    AppComponent appComponent = TungstenApplication.get(context).getAppComponent();
    ProfileComponent component = provideComponent(appComponent);
    // When provideComponent yields null, nothing is injected and the splash screen is started
    // instead. This activity finishes, so it is never started with nothing injected.
    if (component != null) {
      component.createListContactRequestsComponent(new ListContactRequestsModule(this))
          .inject(this);
    } else {
      // no session component yet, restart from the splash screen
      startActivity(SplashScreenActivity.createIntent(context));
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Back is routed to the presenter, so the screen closes through the view's close rather than
    // the default handler.
    getInjectedPresenter().closeScreen();
  }

  public static final Intent createIntent(Context context) {
    return Companion.createIntent(context);
  }

  /**
   * Holds the intent factory; the static createIntent above delegates to the single instance.
   */
  public static final class Companion {
    private Companion() {}

    /**
     * @param context for creating an {@link Intent}
     * @return intent
     */
    public final Intent createIntent(Context context) {
      return new Intent(context, ListContactRequestsActivity.class);
    }
  }
}
