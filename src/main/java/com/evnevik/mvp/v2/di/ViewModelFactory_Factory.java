/*
 * Dagger factory for ViewModelFactory. Each get or newInstance call reads the class-to-provider
 * map once and passes it to a new ViewModelFactory. create only stores the map provider, so no map
 * is read until a factory is requested.
 */
package com.evnevik.mvp.v2.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactory_Factory implements dagger.internal.Factory<ViewModelFactory> {

  private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerMap;

  public ViewModelFactory_Factory(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerMap) {
    this.providerMap = providerMap;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providerMap);
  }

  public static ViewModelFactory_Factory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerMap) {
    return new ViewModelFactory_Factory(providerMap);
  }

  public static ViewModelFactory newInstance(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerMap) {
    // The map is resolved here, on each call, so every ViewModelFactory receives the provider's
    // current map.
    return new ViewModelFactory(providerMap.get());
  }
}
