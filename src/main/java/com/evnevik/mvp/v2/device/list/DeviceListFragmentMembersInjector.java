package com.evnevik.mvp.v2.device.list;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;

/**
 * Keeps both providers as given. The static injector writes the navigator straight into the
 * fragment's navigator field.
 */
public final class DeviceListFragmentMembersInjector {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  public DeviceListFragmentMembersInjector(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<Navigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(DeviceListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
