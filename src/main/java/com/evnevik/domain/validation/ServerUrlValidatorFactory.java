/*
 * Dagger factory shared through create. Each get returns a new ServerUrlValidator, which holds no
 * fields, so separate instances behave alike.
 */
package com.evnevik.domain.validation;

import dagger.internal.Factory;

public final class ServerUrlValidatorFactory implements Factory<ServerUrlValidator> {
  private static final ServerUrlValidatorFactory INSTANCE = new ServerUrlValidatorFactory();

  @Override
  public ServerUrlValidator get() {
    return provide();
  }

  public ServerUrlValidator provide() {
    return provideInstance();
  }

  public static ServerUrlValidator provideInstance() {
    return new ServerUrlValidator();
  }

  public static ServerUrlValidatorFactory create() {
    return INSTANCE;
  }
}
