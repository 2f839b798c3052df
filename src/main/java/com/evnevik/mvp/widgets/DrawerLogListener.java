package com.evnevik.mvp.widgets;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Logs discrete drawer events only. Slide callbacks fire continuously during a drag and are
 * ignored.
 */
public class DrawerLogListener implements DrawerLayout.DrawerListener {

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    h.a.a_2.a("onDrawerOpened");
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    h.a.a_2.a("onDrawerClosed");
  }

  @Override
  public void onDrawerStateChanged(int newState) {
    h.a.a_2.a("onDrawerStateChanged %d", newState);
  }
}
