/*
 * Concrete host activity that builds a HostActivityComponent from the application component and a
 * HostActivityModule wrapping itself. It injects itself with that component and keeps the
 * component for getActivityComponent. Both createIntent entry points delegate to
 * BaseHostActivity.Companion2 with HostActivity.class as the target.
 */
package com.evnevik.mvp.v2;

import android.content.Context;
import android.content.Intent;

import com.evnevik.mvp.v2.di.HostActivityComponent;
import com.evnevik.mvp.v2.di.HostActivityModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Standard implementation of {@link BaseHostActivity} with injection for global dependencies assigned
 * to it.
 */
public final class HostActivity extends BaseHostActivity {

  public static final Companion companion = new Companion(null);

  /**
   * Static entry point; the resulting intent targets HostActivity through the shared builder in
   * BaseHostActivity.Companion2.
   */
  public static final Intent createIntent(Context context, int startingDestinationId,
      Serializable args, boolean clearStackIfNoActiveProfile) {
    return HostActivity.companion.createIntent(context, startingDestinationId, args, clearStackIfNoActiveProfile);
  }

  @Override
  protected void setupInjection() {
    // BaseActivity.onCreate calls this before super.onCreate, so a new component is built for each
    // activity instance.
    HostActivityComponent hostActivityComponent =
        getAppComponent().createHostActivityComponent(
            new HostActivityModule(this));
    Intrinsics.checkExpressionValueIsNotNull(hostActivityComponent, "getAppComponent()\n      \u2026HostActivityModule(this))");

    this.hostActivityComponent = hostActivityComponent;
    HostActivityComponent component = this.hostActivityComponent;
    if (component == null) {
      Intrinsics.throwUninitializedPropertyAccessException("hostActivityComponent");
    }
    // This inject call fills the activity's injected fields, including the delegate that
    // BaseActivity.onResume reads. Without it, onResume throws.
    component.inject(this);
  }

  /**
   * @see HostActivityComponent
   * @see HostActivityModule
   */
  public HostActivityComponent hostActivityComponent;

  /**
   * This throws UninitializedPropertyAccessException if it is called before setupInjection has
   * run, that is, before onCreate.
   */
  public final HostActivityComponent getActivityComponent() {
    HostActivityComponent component = this.hostActivityComponent;
    if (component == null) {
      Intrinsics.throwUninitializedPropertyAccessException("hostActivityComponent");
    }
    return component;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final Intent createIntent(Context context, int startingDestinationId,
        Serializable args, boolean clearStackIfNoActiveProfile) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // A null context throws here. The builder receives HostActivity.class, so the intent opens
      // this activity.
      return BaseHostActivity.Companion2.createIntent(context, startingDestinationId, args,
          clearStackIfNoActiveProfile, HostActivity.class);
    }
  }
}
