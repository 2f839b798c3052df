/*
 * Supplies the screen's MainView delegate from the module. get, the instance method and the static
 * method all end in provideActivityDelegateChecked. Because the module builds a new ActivityView
 * on each call, each get returns a fresh delegate.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class ActivityDelegateFactory implements Factory<MainView> {

  private final AddContactByQrCodeModule module;

  @Override
  public MainView get() {
    return this.provideActivityDelegate();
  }

  public ActivityDelegateFactory(final AddContactByQrCodeModule module) {
    this.module = module;
  }

  public MainView provideActivityDelegate() {
    return provideActivityDelegate(this.module);
  }

  public static MainView provideActivityDelegate(final AddContactByQrCodeModule module) {
    return provideActivityDelegateChecked(module);
  }

  public static ActivityDelegateFactory create(final AddContactByQrCodeModule module) {
    return new ActivityDelegateFactory(module);
  }

  public static MainView provideActivityDelegateChecked(final AddContactByQrCodeModule module) {
    // checkNotNull throws a NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(module.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
