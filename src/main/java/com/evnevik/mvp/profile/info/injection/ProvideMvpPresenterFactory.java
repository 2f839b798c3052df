/*
 * Dagger factory that supplies MainView by calling ProfileInfoModule.provideMvpPresenter on every
 * get(). This gives a new ActivityView around the same activity on each call.
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.mvp.core.MainView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMvpPresenterFactory implements Factory<MainView> {
  private final ProfileInfoModule module;

  public ProvideMvpPresenterFactory(ProfileInfoModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(ProfileInfoModule module) {
    return provideMvpPresenter(module);
  }

  public static ProvideMvpPresenterFactory create(ProfileInfoModule module) {
    return new ProvideMvpPresenterFactory(module);
  }

  public static MainView provideMvpPresenter(ProfileInfoModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMvpPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
