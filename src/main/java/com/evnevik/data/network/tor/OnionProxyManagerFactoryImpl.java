/*
 * Builds a new Android onion proxy manager on each call, using the Context given at construction
 * and the name torfiles, which matches the app_torfiles path that TorClientImpl searches when
 * killing processes.
 */
package com.evnevik.data.network.tor;

import android.content.Context;

import com.norralin.thali.android.toronionproxy.AndroidOnionProxyManager;
import com.norralin.thali.toronionproxy.OnionProxyManager;

public class OnionProxyManagerFactoryImpl implements OnionProxyManagerFactory {
    private final Context context;

    public OnionProxyManagerFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public OnionProxyManager createOnionProxyManager() {
        return new AndroidOnionProxyManager(context, "torfiles");
    }
}
