/*
 * Lazily supplies a SocketFactory that routes through a local Tor SOCKS proxy. Each createSocket
 * overload logs and then delegates to getRealSocketFactory. That method asks torClient for a port,
 * wraps the port in a Socks4aProxy and a TorSocketFactory, and caches the result. The cache is
 * reused while torClient reports it is running and is rebuilt otherwise, and all access to it goes
 * through one lock.
 */
package com.evnevik.data.network.tor;

import com.evnevik.data.network.tor.socks.Socks4aProxy;

import timber.log.Timber;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class TorSocketFactoryDecorator extends SocketFactory {

	/**
	 * Guards realSocketFactory so concurrent callers check and rebuild it one at a time.
	 */
	private final Object locker = new Object();
	private final TorClient torClient;
	private SocketFactory realSocketFactory;

	public TorSocketFactoryDecorator(TorClient torClient) {
		Timber.d("Tor client: creating TorSocketFactoryDecorator");
		this.torClient = torClient;
	}

	@Override
	public Socket createSocket() throws IOException {
		Timber.v("Tor client: creating socket");
		return getRealSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		Timber.v("Tor client: creating socket for %s:%d", host, port);
		return getRealSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		Timber.v("Tor client: creating socket for %s:%d, local port %d", host, port, localPort);
		return getRealSocketFactory().createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Timber.v("Tor client: creating socket for host %s:%d", host, port);
		return getRealSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
		Timber.v("Tor client: creating socket for host %s:%d, local port %d", host, port, localPort);
		return getRealSocketFactory().createSocket(host, port, localHost, localPort);
	}

	/**
	 * Rebuilds when nothing is cached yet or when torClient.isRunning() is false. If the rebuild
	 * throws, the field keeps its old value and the IOException reaches the createSocket caller.
	 */
	private SocketFactory getRealSocketFactory() throws IOException {
		synchronized (locker) {
			if (realSocketFactory == null || !torClient.isRunning()) {
				Timber.i("Tor client: Tor is not running, creating websocket factory");
				realSocketFactory = createRealSocketFactory();
			} else {
				Timber.i("Tor client: Tor is running, reusing websocket factory");
			}

			return realSocketFactory;
		}
	}

	/**
	 * Any failure from startOrReuseTor, checked or not, is logged and rethrown wrapped in
	 * IOException, which is what the SocketFactory overloads declare.
	 */
	private SocketFactory createRealSocketFactory() throws IOException {
		Timber.i("Tor client: starting Tor");
		try {
			int port = torClient.startOrReuseTor();
			Timber.i("Tor client: Tor started on port: %d", port);
			return createRealSocketFactory(port);
		} catch (Exception e) {
			Timber.w(e, "Tor client: Cannot start Tor");
			throw new IOException(e);
		}
	}

	/**
	 * InetSocketAddress(int) uses the wildcard IP, so a returned port of 4000 gives a SOCKS4a
	 * endpoint of wildcard:4000.
	 */
	private SocketFactory createRealSocketFactory(int port) {
		InetSocketAddress address = new InetSocketAddress(port);
		Socks4aProxy proxy = new Socks4aProxy(address);
		return new TorSocketFactory(proxy);
	}
}
