/*
 * Supplies a ProfileService from DataModule2.createUserStore, fed a DatabaseSource, an EventMapper
 * and an UpdateClock resolved from three Providers. get() delegates to provideInstance, which
 * resolves the dependencies and calls provideUser. provideUser makes the module call and the null
 * check, and can be used directly when the three objects are already at hand.
 */
package com.evnevik.data.di;

import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.clock.UpdateClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreUserFactory implements Factory<ProfileService> {
  private final DataModule2 module;

  private final Provider<DatabaseSource> daoProvider;

  private final Provider<EventMapper> eventProvider;

  private final Provider<UpdateClock> updateClockProvider;

  public CoreUserFactory(DataModule2 module, Provider<DatabaseSource> daoProvider,
      Provider<EventMapper> eventProvider, Provider<UpdateClock> updateClockProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.eventProvider = eventProvider;
    this.updateClockProvider = updateClockProvider;
  }

  @Override
  public ProfileService get() {
    return provideInstance(module, daoProvider, eventProvider, updateClockProvider);
  }

  public static ProfileService provideInstance(DataModule2 module,
      Provider<DatabaseSource> daoProvider, Provider<EventMapper> eventProvider,
      Provider<UpdateClock> updateClockProvider) {
    // Arguments are evaluated left to right, so the dao, event mapper and clock providers are
    // queried in that order, each once per get().
    return provideUser(module, daoProvider.get(), eventProvider.get(), updateClockProvider.get());
  }

  public static CoreUserFactory create(DataModule2 module, Provider<DatabaseSource> daoProvider,
      Provider<EventMapper> eventProvider, Provider<UpdateClock> updateClockProvider) {
    return new CoreUserFactory(module, daoProvider, eventProvider, updateClockProvider);
  }

  public static ProfileService provideUser(DataModule2 instance, DatabaseSource dao,
      EventMapper eventMapper, UpdateClock updateClock) {
    // If the module returns null, NullPointerException is thrown with this message rather than
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.createUserStore(dao, eventMapper, updateClock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
