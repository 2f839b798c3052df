/*
 * Supplies the screen's launch parameter from the module. The null check in provideParamChecked
 * cannot fail in practice, because the module replaces a missing parameter with a default one.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class ParamFactory implements Factory<AddContactByQrCodeParam> {

  private final AddContactByQrCodeModule module;

  @Override
  public AddContactByQrCodeParam get() {
    return this.provideParam();
  }

  public ParamFactory(final AddContactByQrCodeModule module) {
    this.module = module;
  }

  public AddContactByQrCodeParam provideParam() {
    return provideParam(this.module);
  }

  public static AddContactByQrCodeParam provideParam(final AddContactByQrCodeModule module) {
    return provideParamChecked(module);
  }

  public static ParamFactory create(final AddContactByQrCodeModule module) {
    return new ParamFactory(module);
  }

  public static AddContactByQrCodeParam provideParamChecked(final AddContactByQrCodeModule module) {
    // Throws a NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(module.provideParam(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
