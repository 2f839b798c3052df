/*
 * Supplies the module's theme resource as a boxed Integer for provider-based injection, calling
 * provideTheme again on every get.
 */
package com.evnevik.mvp.contacts.request.list.di;

import dagger.internal.Factory;

public final class ThemeFactory implements Factory<Integer> {
  private final ListContactRequestsModule module;

  public ThemeFactory(ListContactRequestsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(ListContactRequestsModule module) {
    return proxyProvideTheme(module);
  }

  public static ThemeFactory create(ListContactRequestsModule module) {
    return new ThemeFactory(module);
  }

  /**
   * Returns the raw int, which provideInstance autoboxes. No null check is needed because an int
   * cannot be null.
   */
  public static int proxyProvideTheme(ListContactRequestsModule instance) {
    return instance.provideTheme();
  }
}
