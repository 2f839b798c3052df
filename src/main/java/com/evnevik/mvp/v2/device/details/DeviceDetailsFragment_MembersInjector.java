/*
 * Holds DI providers for a view-model factory and a Navigator, and offers a static method that
 * assigns a Navigator directly to a DeviceDetailsFragment.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;

public final class DeviceDetailsFragment_MembersInjector{
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  public DeviceDetailsFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(DeviceDetailsFragment instance, Navigator navigator) {
    // Writes the field directly, so navigator must stay visible within this package.
    instance.navigator = navigator;
  }
}
