/*
 * A screen view with two exits: the error route and the dashboard route.
 */
package com.evnevik.mvp.splashscreen.view;

import com.evnevik.mvp.core.ScreenView;

public interface SplashView extends ScreenView {

  void showError();

  void showDashboard();
}
