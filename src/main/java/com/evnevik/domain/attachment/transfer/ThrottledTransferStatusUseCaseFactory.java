package com.evnevik.domain.attachment.transfer;

import a.a.c_2;
import javax.a.a_2;

import com.evnevik.domain.message.upload.MessageUploadRepository;

/**
 * Builds a new ThrottledTransferStatusUseCase on every get(). It must stay in this package because
 * the use case constructor is package-private.
 */
public final class ThrottledTransferStatusUseCaseFactory implements c_2<ThrottledTransferStatusUseCase> {
  private final a_2<MessageUploadRepository> sourceProvider;

  @Override
  public ThrottledTransferStatusUseCase get() {
    return createUseCase();
  }

  public ThrottledTransferStatusUseCaseFactory(a_2<MessageUploadRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public ThrottledTransferStatusUseCase createUseCase() {
    return newInstance(sourceProvider);
  }

  public static ThrottledTransferStatusUseCase newInstance(a_2<MessageUploadRepository> sourceProvider) {
    // The repository is fetched at build time, not when the factory is created.
    return
        new ThrottledTransferStatusUseCase(sourceProvider.get());
  }

  public static ThrottledTransferStatusUseCaseFactory create(
      a_2<MessageUploadRepository> sourceProvider) {
    return new ThrottledTransferStatusUseCaseFactory(sourceProvider);
  }
}
