/*
 * Supplies objects built around the activity given at construction: an ActivityView as the
 * MainView, AndroidDialogs as the Dialogs, and a ProgressDialogManager. Each provide call
 * constructs a new instance, since the module caches nothing.
 */
package com.evnevik.mvp.v2.di;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

/**
 * Host activity module which provides the dependencies built from the activity.
 */
public final class HostActivityModule {

  private final AppCompatActivity activity;

  public HostActivityModule(AppCompatActivity activity) {
    // A null activity throws here, so every provided object wraps a non-null activity.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
    this.activity = activity;
  }

  public final MainView provideDelegate() {
    return new ActivityView(activity);
  }

  public final Dialogs provideAndroidUtil() {
    return new AndroidDialogs(activity);
  }

  public final ProgressDialogManager provideWidgets() {
    return new ProgressDialogManager(activity);
  }
}
