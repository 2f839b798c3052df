/*
 * Supplies a UriStreamOpener by passing a Context, resolved from the stored Provider, to
 * DataModule.provideAttachmentSaver. get() calls provideInstance, which resolves the Context and
 * hands it to bindDomainAction for the module call and null check.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainActionFactory implements Factory<UriStreamOpener> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DomainActionFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UriStreamOpener get() {
    return provideInstance(module, contextProvider);
  }

  public static UriStreamOpener provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    // The Context is looked up again on each get(), and no UriStreamOpener is kept between calls.
    return bindDomainAction(module, contextProvider.get());
  }

  public static DomainActionFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DomainActionFactory(module, contextProvider);
  }

  public static UriStreamOpener bindDomainAction(DataModule instance, Context context) {
    // A null module result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAttachmentSaver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
