package com.evnevik.mvp.v2.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.v;

public final class FragmentMembersInjector<VB extends ViewDataBinding> {

  private final javax.a.a_2<v.b_2> viewModelFactoryProvider;

  public FragmentMembersInjector(javax.a.a_2<v.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Assigns BaseFragment.viewModelFactory directly, so that field must stay non-private and
   * visible to this package.
   */
  public static <VB extends ViewDataBinding> void injectViewModelFactory(BaseFragment<VB> instance,
      v.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
