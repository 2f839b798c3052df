package com.evnevik.domain.validation;

import a.a.c_2;

/**
 * create returns one shared factory, but each get builds a new validator.
 */
public final class AttachmentNameValidatorFactory implements c_2<AttachmentNameValidator> {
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
    return INSTANCE;
  }
}
