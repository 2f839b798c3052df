/*
 * A Socket that always connects to the SOCKS proxy's address and then has SocksProxy negotiate the
 * real destination over that socket. Host-name constructors pass unresolved addresses, so the name
 * goes to the proxy instead of being resolved locally. The binding constructors bind a local
 * address before connecting. The single-argument constructor leaves the socket unconnected until
 * connect is called.
 */
package com.evnevik.data.network.tor;

import com.evnevik.data.network.tor.socks.SocksProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

class TorSocket extends Socket{

    private final SocksProxy socksProxy;

    TorSocket(SocksProxy socksProxy){
        this.socksProxy=socksProxy;
    }

    TorSocket(String dstName, int dstPort, SocksProxy socksProxy) throws IOException {
        this.socksProxy=socksProxy;
        connect(InetSocketAddress.createUnresolved(dstName, dstPort));
    }

    TorSocket(String dstName, int dstPort, InetAddress localAddress, int localPort, SocksProxy socksProxy) throws IOException {
        this.socksProxy=socksProxy;
        // Binding has to come before connect, since a connected socket cannot be bound again.
        bind(new InetSocketAddress(localAddress, localPort));
        connect(InetSocketAddress.createUnresolved(dstName, dstPort));
    }

    TorSocket(InetAddress address, int port, SocksProxy socksProxy) throws IOException {
        this.socksProxy = socksProxy;
        connect(new InetSocketAddress(address, port));
    }

    TorSocket(InetAddress address, int port, InetAddress localAddr, int localPort, SocksProxy socksProxy) throws IOException {
        this.socksProxy = socksProxy;
        bind(new InetSocketAddress(localAddr, localPort));
        connect(new InetSocketAddress(address, port));
    }

    /**
     * Timeout 0 in java.net.Socket means waiting without limit for the proxy connection.
     */
    @Override
    public void connect(SocketAddress endpoint) throws IOException {
        // connect to the SOCKS proxy first, then ask it for the real endpoint
        super.connect(socksProxy.getSocksProxyAddress(), 0);
        connectSocks(endpoint);
    }

    @Override
    public void connect(SocketAddress endpoint, int timeout) throws IOException {
        // connect to the SOCKS proxy first, then ask it for the real endpoint
        super.connect(socksProxy.getSocksProxyAddress(), timeout);
        // The timeout only bounds the TCP connect to the proxy; it is not passed into the SOCKS
        // negotiation.
        connectSocks(endpoint);
    }

    private void connectSocks(SocketAddress endpoint) throws IOException {
        // Only InetSocketAddress endpoints can be forwarded; any other SocketAddress fails with
        // IllegalArgumentException after the proxy connection is already open.
        if (!(endpoint instanceof InetSocketAddress)) {
            throw new IllegalArgumentException("Unsupported address type");
        }
        InetSocketAddress desiredAddress = ((InetSocketAddress) endpoint);
        socksProxy.connectSocks(this, desiredAddress);
    }
}
