/*
 * Exposes the module's provideAndroidHelper result as a Dagger Factory of Dialogs. get() passes
 * through the static provideUriPicker and proxy methods to the module, so each call wraps the
 * activity in a new AndroidDialogs. The constructor and create() only store the module.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideUriPickerFactory implements Factory<Dialogs> {
  private final ChatGroupDetailsModule module;

  public ProvideUriPickerFactory(ChatGroupDetailsModule module) {

    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideUriPicker(module);
  }

  public static Dialogs provideUriPicker(ChatGroupDetailsModule instance) {
    return proxyProvideUriPicker(instance);
  }

  public static ProvideUriPickerFactory create(ChatGroupDetailsModule module) {
    return new ProvideUriPickerFactory(module);
  }

  public static Dialogs proxyProvideUriPicker(ChatGroupDetailsModule instance) {
    // Calls provideAndroidHelper, the module's only Dialogs method, and throws with the message on
    // null.
    return Preconditions.checkNotNull(instance.provideAndroidHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
