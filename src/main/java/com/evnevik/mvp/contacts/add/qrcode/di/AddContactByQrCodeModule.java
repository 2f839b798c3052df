/*
 * Builds the objects the screen's component needs, each tied to the captured activity. No method
 * caches anything, so every call creates a new instance. The view gets its collaborators as
 * arguments; the delegate, alert provider, router and dialog theme are built from the activity or
 * from constants. When the intent lacks the launch parameter, a default parameter is returned
 * instead of failing.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.j.core.config.CoreConfig;
import com.j.core.config.DebugFlags;
import com.j.core.report.CrashReporter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tungsten.app.R;
import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivity;
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeViewImpl;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

import timber.log.Timber;

public final
class AddContactByQrCodeModule {

  /**
   * The activity passed in by setupComponent; the delegate, dialogs, router and parameter are all
   * derived from it.
   */
  private final AddContactByQrCodeActivity activity;

  public AddContactByQrCodeModule(final AddContactByQrCodeActivity activity) {
    this.activity = activity;
  }

  public final MainView provideActivityDelegate() {
    return new ActivityView(this.activity);
  }

  /**
   * Passes its arguments through unchanged to the view implementation, in the same order as the
   * constructor expects.
   */
  public final AddContactByQrCodeView provideView(final MainView activityDelegate,
                                                  final CoreConfig coreConfig,
                                                  final int dialogTheme,
                                                  final ResourceProvider resourcesProvider,
                                                  final Navigator navigator,
                                                  final Dialogs alertProvider) {
    return new AddContactByQrCodeViewImpl(activityDelegate,
        coreConfig,
        dialogTheme,
        resourcesProvider,
        navigator,
        alertProvider);
  }

  public final AddContactByQrCodeParam provideParam() {
    // Null when the intent carries no extra under the activity's key.
    AddContactByQrCodeParam param = this.activity.getParam();
    if (param == null) {
      // Logs and reports the problem instead of throwing, so the screen still opens; this also
      // means ParamFactory's null check never fails on this path.
      Timber.e("Cannot find AddContactByQrCodeParam, returning default");
      CrashReporter.report("AddContactByQrCodeParam must not be null");
      return new AddContactByQrCodeParam("");
    } else {
      return param;
    }
  }

  public final LinkRepository provideRouter() {
    // The permissions helper is bound to this activity, and its logging is switched on only when
    // DebugFlags reports a debug build.
    RxPermissions rxPermissions = new RxPermissions(this.activity);
    rxPermissions.setLogging(DebugFlags.isDebug());
    return new ApiLinkRepository(rxPermissions);
  }

  public final Dialogs provideAlertProvider() {
    return new AndroidDialogs(this.activity);
  }

  /**
   * A style resource id; DialogThemeFactory boxes it into an Integer for injection.
   */
  public final int provideDialogTheme() {
    return R.style.AppTheme_Dialog;
  }
}
