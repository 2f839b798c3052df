package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.v;

import com.evnevik.mvp.navigation.Navigator;

public final class DeviceDetailsFragment_MembersInjector{
  private final javax.a.a_2<v.b_2> viewModelFactoryProvider;

  private final javax.a.a_2<Navigator> dependencyProvider;

  public DeviceDetailsFragment_MembersInjector(javax.a.a_2<v.b_2> viewModelFactoryProvider, javax.a.a_2<Navigator> dependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Writes the navigator field directly, so that field in DeviceDetailsFragment must not be
   * private.
   */
  public static void injectDependency(DeviceDetailsFragment instance, Navigator dependency) {
    instance.navigator = dependency;
  }
}
