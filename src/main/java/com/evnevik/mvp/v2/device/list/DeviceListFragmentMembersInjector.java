package com.evnevik.mvp.v2.device.list;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.navigation.Navigator;

/**
 * Keeps both providers as given. The static injector writes the navigator straight into the
 * fragment's viewModelFactory3 field.
 */
public final class DeviceListFragmentMembersInjector {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final javax.inject.Provider<Navigator> presenterProvider;

  public DeviceListFragmentMembersInjector(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<Navigator> presenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(DeviceListFragment instance, Navigator presenter) {
    instance.viewModelFactory3 = presenter;
  }
}
