package com.evnevik.mvp.v2.device.list;

import androidx.lifecycle.v;

import com.evnevik.mvp.navigation.Navigator;

/**
 * Keeps both providers as given. The static injector writes the navigator straight into the
 * fragment's viewModelFactory3 field.
 */
public final class DeviceListFragmentMembersInjector {
  private final javax.a.a_2<v.b_2> viewModelFactoryProvider;

  private final javax.a.a_2<Navigator> presenterProvider;

  public DeviceListFragmentMembersInjector(
      javax.a.a_2<v.b_2> viewModelFactoryProvider,
      javax.a.a_2<Navigator> presenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(DeviceListFragment instance, Navigator presenter) {
    instance.viewModelFactory3 = presenter;
  }
}
