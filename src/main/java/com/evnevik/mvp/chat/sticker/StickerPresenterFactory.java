/*
 * Dagger factory that produces StickerPickerView2 instances. Each get goes through createPresenter
 * to newInstance, which resolves the MainView provider at that moment and passes the result to a
 * new StickerPickerView2. create only wraps the provider, which is not read until get runs.
 */
package com.evnevik.mvp.chat.sticker;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerPresenterFactory implements Factory<StickerPickerView2> {
  private final Provider<MainView> dependencyProvider;

  public StickerPresenterFactory(Provider<MainView> dependencyProvider) {

    this.dependencyProvider = dependencyProvider;
  }

  public StickerPickerView2 createPresenter() {
    return newInstance(dependencyProvider);
  }

  public static StickerPickerView2 newInstance(Provider<MainView> dependencyProvider) {
    return new StickerPickerView2(dependencyProvider.get());
  }

  @Override
  public StickerPickerView2 get() {
    return createPresenter();
  }

  public static StickerPresenterFactory create(Provider<MainView> dependencyProvider) {
    return new StickerPresenterFactory(dependencyProvider);
  }
}
