/*
 * Supplies the screen's Dialogs implementation by calling the module's provideAlertProvider. get,
 * the instance method and the static method all end in provideAlertProviderChecked. Each call
 * yields a new AndroidDialogs bound to the activity.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class ContactUtilsFactory implements Factory<Dialogs> {

  private final AddContactByQrCodeModule module;

  @Override
  public Dialogs get() {
    return this.provideAlertProvider();
  }

  public ContactUtilsFactory(final AddContactByQrCodeModule module) {
    this.module = module;
  }

  public Dialogs provideAlertProvider() {
    return provideAlertProvider(this.module);
  }

  public static Dialogs provideAlertProvider(final AddContactByQrCodeModule module) {
    return provideAlertProviderChecked(module);
  }

  public static ContactUtilsFactory create(final AddContactByQrCodeModule module) {
    return new ContactUtilsFactory(module);
  }

  public static Dialogs provideAlertProviderChecked(final AddContactByQrCodeModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideAlertProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
