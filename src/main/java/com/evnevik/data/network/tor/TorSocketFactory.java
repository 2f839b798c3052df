/*
 * Socket factory whose every overload builds a TorSocket from the caller's arguments plus the one
 * SocksProxy given at construction, so all sockets it makes share that proxy.
 */
package com.evnevik.data.network.tor;

import com.evnevik.data.network.tor.socks.SocksProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class TorSocketFactory extends SocketFactory {

	/**
	 * Shared by every socket this factory creates and fixed for the factory's life, so using a
	 * different proxy needs a new factory.
	 */
	private final SocksProxy socksProxy;

	public TorSocketFactory(SocksProxy socksProxy) {
		this.socksProxy = socksProxy;
	}

	@Override
	public Socket createSocket() throws IOException {
		return new TorSocket(socksProxy);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return new TorSocket(host, port, socksProxy);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return new TorSocket(host, port, localHost, localPort, socksProxy);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return new TorSocket(host, port, socksProxy);
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
		return new TorSocket(host, port, localHost, localPort, socksProxy);
	}
}
