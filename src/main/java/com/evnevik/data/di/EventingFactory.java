/*
 * Supplies a ProfileLookupSource by passing an EventProcessorDispatcher to
 * DataModule3.bindEventingTracker. get() and provide() hand the held module and provider to the
 * static resolve(), which fetches the dispatcher and calls checkedProvide(). Nothing is cached, so
 * each get() asks both the provider and the module again.
 */
package com.evnevik.data.di;

import com.evnevik.data.eventing.handlers.EventProcessorDispatcher;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventingFactory implements Factory<ProfileLookupSource> {
  private final DataModule3 module;

  private final Provider<EventProcessorDispatcher> eventBusProvider;

  public EventingFactory(DataModule3 module, Provider<EventProcessorDispatcher> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ProfileLookupSource get() {
    return provide();
  }

  public ProfileLookupSource provide() {
    return resolve(module, eventBusProvider);
  }

  public static ProfileLookupSource resolve(DataModule3 module,
                                            Provider<EventProcessorDispatcher> provider) {
    return checkedProvide(module, provider.get());
  }

  public static EventingFactory create(DataModule3 module,
                                       Provider<EventProcessorDispatcher> eventBusProvider) {
    return new EventingFactory(module, eventBusProvider);
  }

  public static ProfileLookupSource checkedProvide(DataModule3 module,
                                                   EventProcessorDispatcher eventBus) {
    // A null from bindEventingTracker throws NullPointerException here, while a null dispatcher is
    // passed to the module without a check.
    return Preconditions.checkNotNull(module.bindEventingTracker(eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
