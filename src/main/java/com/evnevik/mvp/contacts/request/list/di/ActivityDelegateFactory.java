/*
 * Supplies the screen's MainView by calling ListContactRequestsModule.provideActivityDelegate on
 * every get, with no caching. Each call therefore yields a new ActivityView around the module's
 * activity.
 */
package com.evnevik.mvp.contacts.request.list.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
  private final ListContactRequestsModule module;

  public ActivityDelegateFactory(ListContactRequestsModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(ListContactRequestsModule module) {
    return proxyProvideActivityDelegate(module);
  }

  public static ActivityDelegateFactory create(ListContactRequestsModule module) {
    return new ActivityDelegateFactory(module);
  }

  public static MainView proxyProvideActivityDelegate(ListContactRequestsModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // passing null on to whoever asked.
    return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
