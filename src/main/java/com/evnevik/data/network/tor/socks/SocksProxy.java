/*
 * Contract for a SOCKS proxy: its listening address, and a handshake run over a given socket
 * toward a destination.
 */
package com.evnevik.data.network.tor.socks;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public interface SocksProxy {
	InetSocketAddress getSocksProxyAddress();

	void connectSocks(Socket socket, InetSocketAddress destinationAddress) throws IOException;
}
