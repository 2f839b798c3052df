package com.evnevik.domain.profile.init;

import io.reactivex.Completable;

/**
 * Runs the profile initialization steps in sequence.
 */
public class ProfileInitRunner {

  private final com.evnevik.domain.connectivity.ProfileInitializer initializer;

  public ProfileInitRunner(com.evnevik.domain.connectivity.ProfileInitializer initializer) {
    this.initializer = initializer;
  }

  /**
   * Initializes the active profile, then uploads keys and push tokens and prepares conversations.
   */
  public Completable runInitialization() {
    // Each step method is called here, when the chain is built, not when it runs; uploadPushTokens
    // reads the push token at this moment.
    return initializer.initialize()
        .andThen(initializer.uploadInitKeyBundles())
        .andThen(initializer.uploadPushTokens())
        .andThen(initializer.syncContacts())
        .andThen(initializer.syncConversations());
  }
}
