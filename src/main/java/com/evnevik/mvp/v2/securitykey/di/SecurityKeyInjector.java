/*
 * Declares injection entry points for the three screens of security-key pairing, the start, pair
 * and success fragments, with one method each.
 */
package com.evnevik.mvp.v2.securitykey.di;

import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyPairFragment;
import com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartFragment;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessFragment;

public interface SecurityKeyInjector {

    void injectStartFragment(PairSecurityKeyStartFragment fragment);

    void injectPairFragment(PairSecurityKeyPairFragment fragment);

    void injectSuccessFragment(PairSecurityKeySuccessFragment fragment);
}
