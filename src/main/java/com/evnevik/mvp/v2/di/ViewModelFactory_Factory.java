package com.evnevik.mvp.v2.di;

import androidx.lifecycle.u;

import java.util.Map;

public final class ViewModelFactory_Factory implements a.a.c_2<ViewModelFactory> {

  private final javax.a.a_2<Map<Class<? extends u>, javax.a.a_2<u>>> providerMap;

  public ViewModelFactory_Factory(
      javax.a.a_2<Map<Class<? extends u>, javax.a.a_2<u>>> providerMap) {
    this.providerMap = providerMap;
  }

  @Override
  public ViewModelFactory get() {
    // providerMap is resolved on every get(), and each call yields a new ViewModelFactory over
    // that map.
    return newInstance(providerMap);
  }

  public static ViewModelFactory_Factory create(
      javax.a.a_2<Map<Class<? extends u>, javax.a.a_2<u>>> providerMap) {
    return new ViewModelFactory_Factory(providerMap);
  }

  public static ViewModelFactory newInstance(
      javax.a.a_2<Map<Class<? extends u>, javax.a.a_2<u>>> providerMap) {
    return new ViewModelFactory(providerMap.get());
  }
}
