/*
 * Writes a ViewModelProvider.Factory into a BaseFragment's viewModelFactory field through the
 * static injectViewModelFactory. The type parameter only matches the fragment's binding type, and
 * the constructor just stores a factory provider.
 */
package com.evnevik.mvp.v2.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentMembersInjector<VB extends ViewDataBinding> {

  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VB extends ViewDataBinding> void injectViewModelFactory(BaseFragment<VB> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
