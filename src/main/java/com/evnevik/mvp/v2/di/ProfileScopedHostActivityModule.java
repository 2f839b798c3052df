/*
 * Provides the MainView for the profile-scoped host activity as a new ActivityView around the
 * given activity. A null activity is rejected at construction.
 */
package com.evnevik.mvp.v2.di;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;

public final class ProfileScopedHostActivityModule {

  private final AppCompatActivity activity;

  public ProfileScopedHostActivityModule(AppCompatActivity activity) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
    this.activity = activity;
  }

  public final MainView provideDelegate() {
    return new ActivityView(activity);
  }
}
