/*
 * Dagger Factory that builds a new ThrottledTransferStatusUseCase from the repository provider on
 * each get call. The use case constructor is package-private, so construction goes through
 * newInstance in this same package. create only wraps a provider in a factory.
 */
package com.evnevik.domain.attachment.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.message.upload.MessageUploadRepository;

public final class ThrottledTransferStatusUseCaseFactory implements Factory<ThrottledTransferStatusUseCase> {
  private final Provider<MessageUploadRepository> sourceProvider;

  @Override
  public ThrottledTransferStatusUseCase get() {
    return createUseCase();
  }

  public ThrottledTransferStatusUseCaseFactory(Provider<MessageUploadRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public ThrottledTransferStatusUseCase createUseCase() {
    return newInstance(sourceProvider);
  }

  public static ThrottledTransferStatusUseCase newInstance(Provider<MessageUploadRepository> sourceProvider) {
    return
        new ThrottledTransferStatusUseCase(sourceProvider.get());
  }

  public static ThrottledTransferStatusUseCaseFactory create(
      Provider<MessageUploadRepository> sourceProvider) {
    return new ThrottledTransferStatusUseCaseFactory(sourceProvider);
  }
}
