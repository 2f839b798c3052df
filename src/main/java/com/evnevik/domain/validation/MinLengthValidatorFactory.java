/*
 * Dagger factory shared through create. Every get returns a new MinLengthValidator, which this
 * same-package class can build despite its package-private constructor.
 */
package com.evnevik.domain.validation;

import dagger.internal.Factory;

public final class MinLengthValidatorFactory implements Factory<MinLengthValidator> {
  private static final MinLengthValidatorFactory INSTANCE = new MinLengthValidatorFactory();

  @Override
  public MinLengthValidator get() {
    return provide();
  }

  public MinLengthValidator provide() {
    return provideInstance();
  }

  public static MinLengthValidator provideInstance() {
    return new MinLengthValidator();
  }

  public static MinLengthValidatorFactory create() {
    return INSTANCE;
  }
}
