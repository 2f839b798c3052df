/*
 * Drawer listener that only logs at verbose level through Timber; slide events are ignored, while
 * open, close and state changes are logged.
 */
package com.evnevik.mvp.widgets;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import timber.log.Timber;

public class DrawerLogListener implements DrawerLayout.DrawerListener {

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    Timber.v("onDrawerOpened");
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    Timber.v("onDrawerClosed");
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    // newState is one of DrawerLayout's STATE_IDLE, STATE_DRAGGING or STATE_SETTLING constants,
    // logged as its raw integer.
    Timber.v("onDrawerStateChanged %d", newState);
  }
}
