package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainView by delegating to the module on every get, with no caching.
 */
public final
class ActivityDelegateFactory implements Factory<MainView> {

  private final AddContactByQrCodeModule module;

  @Override
  public MainView get() {
    return this.provideActivityDelegate();
  }

  public ActivityDelegateFactory(final AddContactByQrCodeModule i_module) {
    this.module = i_module;
  }

  public MainView provideActivityDelegate() {
    return provideActivityDelegate(this.module);
  }

  public static MainView provideActivityDelegate(final AddContactByQrCodeModule i_module) {
    return provideActivityDelegateChecked(i_module);
  }

  public static ActivityDelegateFactory create(final AddContactByQrCodeModule i_module) {
    return new ActivityDelegateFactory(i_module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static MainView provideActivityDelegateChecked(final AddContactByQrCodeModule i_module) {
    return (MainView) Preconditions.checkNotNull(i_module.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
