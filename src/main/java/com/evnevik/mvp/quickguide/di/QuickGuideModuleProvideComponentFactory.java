/*
 * Supplies MainView through the module. get calls provideComponentInstance, then provideComponent,
 * then provideComponentNonNull, which calls the module's provideBaseComponent. Every call asks the
 * module again, so each call yields a new ActivityView.
 */
package com.evnevik.mvp.quickguide.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuickGuideModuleProvideComponentFactory implements Factory<MainView> {

  private final QuickGuideModule module;

  public QuickGuideModuleProvideComponentFactory(QuickGuideModule module){
    this.module = module;
  }

  public MainView provideComponentInstance(){
    return provideComponent(module);
  }

  public static MainView provideComponent(QuickGuideModule instance){
    return provideComponentNonNull(instance);
  }

  @Override public MainView get() {
    return provideComponentInstance();
  }

  public static QuickGuideModuleProvideComponentFactory create(QuickGuideModule module){
    return new QuickGuideModuleProvideComponentFactory(module);
  }

  public static MainView provideComponentNonNull(QuickGuideModule instance){
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBaseComponent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
