package com.evnevik.data.network.tor;

import io.reactivex.Single;

import com.evnevik.data.network.tor.exception.InitTorException;

/**
 * Controls one Tor process that serves a local SOCKS proxy: start or reuse it, stop it, or check
 * whether it is running.
 */
public interface TorClient {
    /**
     * Get a port where SOCKS proxy is running.
     *
     * @return working SOCKS proxy port
     * @throws InitTorException if something goes wrong during Tor initialization
     */
    int startOrReuseTor() throws InitTorException;

    /**
     * Stop existing Tor process
     *
     * @return w with stoppage flag
     */
    Single<Boolean> stopTor();

    /**
     * Tells if Tor is already running
     *
     * @return true if Tor already running, false otherwise
     */
    boolean isRunning();
}
