package com.evnevik.mvp.v2.di;

import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.v2.security.di.SecurityFragmentInjector;
import com.evnevik.mvp.v2.securitykey.di.SecurityKeyInjector;

/**
 * Component which builds during {@link HostActivity} creation and is required to inject that
 * {@link HostActivity}.
 *
 * <p>It also exposes the security and security key injectors.
 */
public interface HostActivityComponent {

  /**
   * Called from HostActivity.setupInjection before super.onCreate, so providers cannot rely on a
   * fully created activity.
   */
  void inject(HostActivity target);

  SecurityFragmentInjector getSecurityComponent();

  SecurityKeyInjector getSecurityKeyComponent();
}
