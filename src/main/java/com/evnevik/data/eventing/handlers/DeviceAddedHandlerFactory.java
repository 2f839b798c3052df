/*
 * Dagger factory for the stateless device added handler; it hands out one shared factory, yet each
 * get builds a new handler.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;

public final class DeviceAddedHandlerFactory implements Factory<DeviceAddedHandler> {
  /**
   * The factory has no providers to hold, so a single instance serves every create call.
   */
  private static final DeviceAddedHandlerFactory INSTANCE = new DeviceAddedHandlerFactory();

  @Override
  public DeviceAddedHandler get() {
    return provideInstance();
  }

  public static DeviceAddedHandler provideInstance() {
    return new DeviceAddedHandler();
  }

  public static DeviceAddedHandlerFactory create() {
    return INSTANCE;
  }
}
