/*
 * Supplies new onion proxy managers, so TorClientImpl can swap out a stuck one.
 */
package com.evnevik.data.network.tor;

import com.norralin.thali.toronionproxy.OnionProxyManager;

public interface OnionProxyManagerFactory {
    OnionProxyManager createOnionProxyManager();
}
