/*
 * Supplies the dialog theme style id as an Integer. There is no null check here because
 * provideDialogThemeValue returns a primitive int, which is autoboxed on the way out and so can
 * never be null.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import dagger.internal.Factory;

public final
class DialogThemeFactory implements Factory<Integer> {

  private final AddContactByQrCodeModule module;

  @Override
  public Integer get() {
    return this.provideDialogTheme();
  }

  public DialogThemeFactory(final AddContactByQrCodeModule module) {
    this.module = module;
  }

  public Integer provideDialogTheme() {
    return provideDialogTheme(this.module);
  }

  public static Integer provideDialogTheme(final AddContactByQrCodeModule module) {
    return provideDialogThemeValue(module);
  }

  public static DialogThemeFactory create(final AddContactByQrCodeModule module) {
    return new DialogThemeFactory(module);
  }

  /**
   * Returns the module's primitive value; the boxing happens in provideDialogTheme above.
   */
  public static int provideDialogThemeValue(final AddContactByQrCodeModule module) {
    return module.provideDialogTheme();
  }
}
