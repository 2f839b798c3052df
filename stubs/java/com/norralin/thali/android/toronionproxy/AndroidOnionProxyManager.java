// Stand-in for the outside onion-proxy library's Android manager (not served by Maven Central).
// The Tor binary can't be had, so there are no Tor files to unpack into the working folder: the
// proxy is OnionProxyManager's direct-connecting local SOCKS proxy.
package com.norralin.thali.android.toronionproxy;

import android.content.Context;

import com.norralin.thali.toronionproxy.OnionProxyManager;

public class AndroidOnionProxyManager extends OnionProxyManager {
    public AndroidOnionProxyManager(Context context, String workingSubDirectoryName) {
    }
}
