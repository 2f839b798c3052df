/*
 * Supplies QuickGuideView by resolving a MainView and a Navigator from their providers and passing
 * both to the module's provideGuideView. The static helpers let callers skip the factory instance:
 * one form takes providers and the other takes values already resolved. Both go through
 * provideGuideViewNonNull, so a null result always fails instead of being passed on.
 */
package com.evnevik.mvp.quickguide.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.quickguide.view.QuickGuideView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuickGuideModuleProvideGuideViewFactory implements Factory<QuickGuideView> {

  private final QuickGuideModule module;
  private final Provider<MainView> baseComponentProvider;
  private final Provider<Navigator> navigatorProvider;

  public QuickGuideModuleProvideGuideViewFactory(QuickGuideModule module, Provider<MainView> baseComponentProvider, Provider<Navigator> navigatorProvider){
    this.module = module;
    this.baseComponentProvider = baseComponentProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public QuickGuideView provideGuideViewInstance(){
    return provideGuideViewFromProviders(module, baseComponentProvider, navigatorProvider);
  }

  public static QuickGuideView provideGuideViewFromProviders(QuickGuideModule instance,
                                                             Provider<MainView> baseComponentProvider, Provider<Navigator> navigatorProvider){
    // Both providers are queried on every call, so each guide view gets whatever instances those
    // providers hand out at that moment.
    return provideGuideViewNonNull(instance, baseComponentProvider.get(), navigatorProvider.get());
  }

  @Override public QuickGuideView get() {
    return provideGuideViewInstance();
  }

  public static QuickGuideModuleProvideGuideViewFactory create(QuickGuideModule module,
                                                               Provider<MainView> baseComponentProvider, Provider<Navigator> navigatorProvider){
    return new QuickGuideModuleProvideGuideViewFactory(module, baseComponentProvider, navigatorProvider);
  }

  public static QuickGuideView provideGuideViewNonNull(QuickGuideModule instance, MainView baseComponent, Navigator navigator){
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGuideView(baseComponent, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
