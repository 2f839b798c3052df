/*
 * Dagger factory whose single instance is handed out by create. Each get, provide or
 * provideInstance call still builds a fresh, stateless AttachmentNameValidator.
 */
package com.evnevik.domain.validation;

import dagger.internal.Factory;

public final class AttachmentNameValidatorFactory implements Factory<AttachmentNameValidator> {
  private static final AttachmentNameValidatorFactory INSTANCE = new AttachmentNameValidatorFactory();

  @Override
  public AttachmentNameValidator get() {
    return provide();
  }

  public AttachmentNameValidator provide() {
    return provideInstance();
  }

  public static AttachmentNameValidator provideInstance() {
    return new AttachmentNameValidator();
  }

  public static AttachmentNameValidatorFactory create() {
    // The factory holds no fields, so one instance serves every caller.
    return INSTANCE;
  }
}
