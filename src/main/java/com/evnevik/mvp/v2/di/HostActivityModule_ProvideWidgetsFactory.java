/*
 * Dagger factory for HostActivityModule.provideWidgets. Both get and the static provideInstance
 * reach provideWidgetsChecked, which asks the module for a ProgressDialogManager. The factory
 * holds only the module, so each get yields a newly constructed manager.
 */
package com.evnevik.mvp.v2.di;

import com.evnevik.mvp.widgets.ProgressDialogManager;

public final class HostActivityModule_ProvideWidgetsFactory implements dagger.internal.Factory<ProgressDialogManager> {

  private final HostActivityModule module;

  public HostActivityModule_ProvideWidgetsFactory(HostActivityModule module) {
    this.module = module;
  }

  @Override
  public ProgressDialogManager get() {
    return provideInstance(module);
  }

  public static ProgressDialogManager provideInstance(HostActivityModule module) {
    return provideWidgetsChecked(module);
  }

  public static HostActivityModule_ProvideWidgetsFactory create(
      HostActivityModule module) {
    return new HostActivityModule_ProvideWidgetsFactory(module);
  }

  public static ProgressDialogManager provideWidgetsChecked(HostActivityModule module) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive null.
    return dagger.internal.Preconditions.checkNotNull(module.provideWidgets(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
