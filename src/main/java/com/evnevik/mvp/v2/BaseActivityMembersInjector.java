/*
 * Writes a MainView into a BaseActivity's tungstenActivityDelegate through the static
 * injectTungstenActivityDelegate. The constructor only stores a delegate provider.
 */
package com.evnevik.mvp.v2;

import com.evnevik.mvp.core.MainView;

public final class BaseActivityMembersInjector {

  private final javax.inject.Provider<MainView> delegateProvider;

  public BaseActivityMembersInjector(javax.inject.Provider<MainView> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static void injectTungstenActivityDelegate(BaseActivity instance,
      MainView delegate) {
    instance.tungstenActivityDelegate = delegate;
  }
}
