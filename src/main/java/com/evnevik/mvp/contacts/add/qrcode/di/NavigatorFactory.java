/*
 * Supplies the screen's LinkRepository from the module's provideRouter. All entry points end in
 * provideRouterChecked, so each get builds a new RxPermissions and a new ApiLinkRepository around
 * the activity.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.core.LinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class NavigatorFactory implements Factory<LinkRepository> {

  private final AddContactByQrCodeModule module;

  @Override
  public LinkRepository get() {
    return this.provideRouter();
  }

  public NavigatorFactory(final AddContactByQrCodeModule module) {
    this.module = module;
  }

  public LinkRepository provideRouter() {
    return provideRouter(this.module);
  }

  public static LinkRepository provideRouter(final AddContactByQrCodeModule module) {
    return provideRouterChecked(module);
  }

  public static NavigatorFactory create(final AddContactByQrCodeModule module) {
    return new NavigatorFactory(module);
  }

  public static LinkRepository provideRouterChecked(final AddContactByQrCodeModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
