/*
 * Hosts the quick guide screen. setupComponent injects the view, the presenter and the tracker
 * into its fields, and createView and createPresenter return those fields to MvpActivity, so they
 * give null until injection has run. On tablets the screen is locked to landscape.
 * shouldCheckProfile returns false, which turns off the base profile check for this activity.
 */
package com.evnevik.mvp.quickguide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.quickguide.di.QuickGuideModule;
import com.evnevik.mvp.quickguide.presenter.QuickGuidePresenter;
import com.evnevik.mvp.quickguide.view.QuickGuideView;
import com.evnevik.util.DeviceUtils;
import com.evnevik.util.android.ActivityHook;

public class QuickGuideActivity
extends MvpActivity{

  /**
   * These fields are protected so that QuickGuideActivityInjector, in the same package, can assign
   * them directly.
   */
  protected QuickGuideView guideView;
  protected QuickGuidePresenter guidePresenter;
  protected ActivityHook tracker;


  @Override protected ErrorView createView() {
    return getGuideView();
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate; phones keep their default orientation.
    if (DeviceUtils.isTablet()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }

  @Override protected void onDestroy() {
    tracker.onStop();
    guidePresenter.start();
    super.onDestroy();
  }


  protected QuickGuideView getGuideView(){
    return guideView;
  }


  @Override protected Presenter createPresenter() {
    return guidePresenter;
  }

  @Override protected void setupComponent() {
    // Adds a QuickGuideModule built from this activity to the app component, then injects this
    // activity's fields.
    TungstenApplication.fromContext(this).getAppComponent()
        .plus(new QuickGuideModule(this))
        .inject(this);
  }


  public static Intent createIntent(Context context) {
    return new Intent(context, QuickGuideActivity.class);
  }

  @Override protected boolean shouldCheckProfile() {
    return false;
  }
}
