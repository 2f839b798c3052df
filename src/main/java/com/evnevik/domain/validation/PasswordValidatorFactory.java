/*
 * Dagger factory shared through create. Each get builds a new PasswordValidator, which compiles
 * its four regex patterns again for every instance.
 */
package com.evnevik.domain.validation;

import dagger.internal.Factory;

public final class PasswordValidatorFactory implements Factory<PasswordValidator> {
  private static final PasswordValidatorFactory INSTANCE = new PasswordValidatorFactory();

  @Override
  public PasswordValidator get() {
    return provide();
  }

  public PasswordValidator provide() {
    return provideInstance();
  }

  public static PasswordValidator provideInstance() {
    return new PasswordValidator();
  }

  public static PasswordValidatorFactory create() {
    return INSTANCE;
  }
}
