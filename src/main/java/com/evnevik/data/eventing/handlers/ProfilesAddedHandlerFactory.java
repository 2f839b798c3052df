/*
 * Dagger factory for ProfilesAddedHandler: create always returns the one shared factory, while get
 * and newInstance build a new handler on every call.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;

public final class ProfilesAddedHandlerFactory implements Factory<ProfilesAddedHandler> {
  private static final ProfilesAddedHandlerFactory INSTANCE = new ProfilesAddedHandlerFactory();

  @Override
  public ProfilesAddedHandler get() {
    return newInstance();
  }

  public static ProfilesAddedHandlerFactory create() {
    return INSTANCE;
  }

  public static ProfilesAddedHandler newInstance() {
    return new ProfilesAddedHandler();
  }
}
