package com.evnevik.domain.profile.init;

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
  public c.a.b_2 runInitialization() {
    // Each step method is called here, when the chain is built, not when it runs; uploadPushTokens
    // reads the push token at this moment.
    return initializer.initialize()
        .b(initializer.uploadInitKeyBundles())
        .b(initializer.uploadPushTokens())
        .b(initializer.initializeConversationKeys())
        .b(initializer.initializeConversationKeyBundles());
  }
}
