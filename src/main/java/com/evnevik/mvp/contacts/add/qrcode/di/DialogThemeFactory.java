package com.evnevik.mvp.contacts.add.qrcode.di;

import dagger.internal.Factory;

/**
 * Boxes the module's int theme into an Integer for Provider users.
 */
public final
class DialogThemeFactory implements Factory<Integer> {

  private final AddContactByQrCodeModule module;

  @Override
  public Integer get() {
    return this.provideDialogTheme();
  }

  public DialogThemeFactory(final AddContactByQrCodeModule i_module) {
    this.module = i_module;
  }

  public Integer provideDialogTheme() {
    return provideDialogTheme(this.module);
  }

  public static Integer provideDialogTheme(final AddContactByQrCodeModule i_module) {
    return provideDialogThemeValue(i_module);
  }

  public static DialogThemeFactory create(final AddContactByQrCodeModule i_module) {
    return new DialogThemeFactory(i_module);
  }

  /**
   * Has no null check, since a primitive int cannot be null.
   */
  public static int provideDialogThemeValue(final AddContactByQrCodeModule i_module) {
    return i_module.provideDialogTheme();
  }
}
