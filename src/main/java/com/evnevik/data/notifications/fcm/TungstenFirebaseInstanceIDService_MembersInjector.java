/*
 * Holds a provider of LoadProfileUseCase and offers a static method that writes a given use case
 * straight into the service's field. This works because that field is package-private and in the
 * same package.
 */
package com.evnevik.data.notifications.fcm;

import com.evnevik.domain.messages.usecase.LoadProfileUseCase;

import javax.inject.Provider;

public final class TungstenFirebaseInstanceIDService_MembersInjector {
  private final Provider<LoadProfileUseCase> pushTokenUseCaseProvider;

  public TungstenFirebaseInstanceIDService_MembersInjector(
      Provider<LoadProfileUseCase> pushTokenUseCaseProvider) {
    this.pushTokenUseCaseProvider = pushTokenUseCaseProvider;
  }

  public static void injectPushTokenUseCase(
      TungstenFirebaseInstanceIDService instance, LoadProfileUseCase pushTokenUseCase) {
    instance.pushTokenUseCase = pushTokenUseCase;
  }
}
