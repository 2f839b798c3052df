/*
 * Dagger factory whose single shared instance returns a new SodiumKeyGenerator on every get()
 * call; there is nothing to inject.
 */
package com.evnevik.data.messaging.session;

import dagger.internal.Factory;

public final class SodiumKeyGeneratorFactory implements Factory<SodiumKeyGenerator> {
  private static final SodiumKeyGeneratorFactory INSTANCE = new SodiumKeyGeneratorFactory();

  @Override
  public SodiumKeyGenerator get() {
    return newInstance();
  }

  public static SodiumKeyGeneratorFactory create() {
    return INSTANCE;
  }

  public static SodiumKeyGenerator newInstance() {
    return new SodiumKeyGenerator();
  }
}
