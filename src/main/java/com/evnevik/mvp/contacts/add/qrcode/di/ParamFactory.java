package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity's param. Because of the module's fallback, it never yields null.
 */
public final
class ParamFactory implements Factory<AddContactByQrCodeParam> {

  private final AddContactByQrCodeModule module;

  @Override
  public AddContactByQrCodeParam get() {
    return this.provideParam();
  }

  public ParamFactory(final AddContactByQrCodeModule i_module) {
    this.module = i_module;
  }

  public AddContactByQrCodeParam provideParam() {
    return provideParam(this.module);
  }

  public static AddContactByQrCodeParam provideParam(final AddContactByQrCodeModule i_module) {
    return provideParamChecked(i_module);
  }

  public static ParamFactory create(final AddContactByQrCodeModule i_module) {
    return new ParamFactory(i_module);
  }

  /**
   * Throws NullPointerException if the module returns null, so the presenter never receives a null
   * param.
   */
  public static AddContactByQrCodeParam provideParamChecked(final AddContactByQrCodeModule i_module) {
    return (AddContactByQrCodeParam) Preconditions.checkNotNull(i_module.provideParam(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
