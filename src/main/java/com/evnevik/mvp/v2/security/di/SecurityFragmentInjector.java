/*
 * Declares the injection calls that supply dependencies to the lock management and security
 * settings fragments.
 */
package com.evnevik.mvp.v2.security.di;

import com.evnevik.mvp.v2.security.manage.ManageLockFragment;
import com.evnevik.mvp.v2.security.settings.SecuritySettingsFragment;

public interface SecurityFragmentInjector {

  void injectManageLock(ManageLockFragment fragment);

  void injectSecuritySettings(SecuritySettingsFragment fragment);
}
