/*
 * Supplies MessageCommands by giving a GroupEventSenderImpl to DataModule3.bindMessageCommands.
 * get() goes through provide() and the static resolve(), which fetches the sender from its
 * provider, and ends in checkedProvide(). Each call repeats the whole chain, because no result is
 * stored.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.group.GroupEventSenderImpl;
import com.evnevik.domain.message.serialization.MessageCommands;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingFactory implements Factory<MessageCommands> {
  private final DataModule3 module;

  private final Provider<GroupEventSenderImpl> serviceProvider;

  public MessagingFactory(DataModule3 module,
                          Provider<GroupEventSenderImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MessageCommands get() {
    return provide();
  }

  public MessageCommands provide() {
    return resolve(module, serviceProvider);
  }

  public static MessageCommands resolve(DataModule3 module,
                                        Provider<GroupEventSenderImpl> provider) {
    return checkedProvide(module, provider.get());
  }

  public static MessagingFactory create(DataModule3 module,
                                        Provider<GroupEventSenderImpl> serviceProvider) {
    return new MessagingFactory(module, serviceProvider);
  }

  public static MessageCommands checkedProvide(DataModule3 module, GroupEventSenderImpl service) {
    // Only the module's return value is null-checked; a null sender is handed to
    // bindMessageCommands as is.
    return Preconditions.checkNotNull(module.bindMessageCommands(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
