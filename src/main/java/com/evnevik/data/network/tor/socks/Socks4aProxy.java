package com.evnevik.data.network.tor.socks;

import com.evnevik.data.network.tor.TorException;

import timber.log.Timber;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * *** SOCKS 4a ***
 *
 * The SOCKS 4a protocol allows client to ask Tor to resolve host from hostname. The client sends request in following way:
 *
 * The version of SOCKS protocol (4 for SOCKS4 protocol).
 * Command. We support only CONNECT command (value 1).
 * Destination port (16 bits).
 * Invalid IP in form of 0.0.0.x (BSD legacy).
 * Username, zero ended.
 * Hostname, zero ended.
 * The server then sends back its response:
 * Always 0 (octet).
 * Either 90 (request ok) or 91 (request rejected or failed).
 * Destination port number - we ignore this value.
 * Destination IP address - we ignore this value, too.
 */
public class Socks4aProxy implements SocksProxy {
	private final InetSocketAddress socksProxyAddress;

	public Socks4aProxy(String host, int port) {
		this(new InetSocketAddress(host, port));
	}

	public Socks4aProxy(InetSocketAddress socksProxyAddress) {
		this.socksProxyAddress = socksProxyAddress;
	}

	@Override
	public InetSocketAddress getSocksProxyAddress() {
		return socksProxyAddress;
	}

	@Override
	public void connectSocks(Socket socket, InetSocketAddress destinationAddress) throws IOException {
		DataOutputStream socksOut = new DataOutputStream(socket.getOutputStream());
		socksOut.writeByte(4);// write SOCKS version 4
		socksOut.writeByte(1);// write CONNECT command
		socksOut.writeShort(destinationAddress.getPort());// write the port
		// The value 1 is sent as 0.0.0.1. SOCKS 4a requires x to be nonzero in 0.0.0.x to mean
		// that the proxy resolves the hostname that follows the user id.
		socksOut.writeInt(1);// write 0.0.0.x ip
		socksOut.writeByte(0);// write empty user id
		// If the address was built from an InetAddress, getHostName may do a reverse lookup. The
		// name is encoded with the platform default charset, and a zero byte inside it would end
		// the name early.
		socksOut.write(destinationAddress.getHostName().getBytes());
		socksOut.writeByte(0);// write ending null byte for the string

		DataInputStream socksIn = new DataInputStream(socket.getInputStream());
		// Both header bytes are read before validation, so a short reply fails here with
		// EOFException.
		byte nullByte = socksIn.readByte();
		byte resultCode = socksIn.readByte();

		if (nullByte != 0) {
			throw new IOException("Expected null byte but received sth different");
		}

		switch (resultCode) {
			case 90:
				Timber.d("0x5A = Request granted");
				// In a granted reply, the port and IP are read and discarded so that the next byte
				// on the stream is the destination's first byte.
				socksIn.readShort();
				socksIn.readInt();
				break;
			case 91:
				throw new TorException("0x5B = request rejected or failed.");
			case 92:
				throw new TorException("0x5C = request failed because client is not running identd (or not reachable from the server).");
			case 93:
				throw new TorException("0x5D = request failed because client's identd could not confirm the user ID string in the request.");
			default:
				// resultCode is a signed byte, so a code of 0xFF prints as -1.
				throw new TorException(resultCode + " = unknown reason.");
		}
	}
}
