// Stand-in for the outside onion-proxy library's manager (not served by Maven Central). The Tor
// binary can't be had: "starting Tor" opens a SOCKS4/4a proxy on 127.0.0.1 that connects to each
// requested host directly and relays the bytes both ways.
package com.norralin.thali.toronionproxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class OnionProxyManager {
    private static final int SOCKS_VERSION_4 = 4;
    private static final int COMMAND_CONNECT = 1;
    private static final int REQUEST_GRANTED = 90;
    private static final int REQUEST_REJECTED = 91;

    private final Set<Socket> openSockets = Collections.synchronizedSet(new HashSet<Socket>());
    private ServerSocket serverSocket;
    private ExecutorService workers;
    private int connectTimeoutMillis;

    /**
     * Starts the proxy, trying up to numberOfRetries times.
     *
     * @param secondsBeforeTimeOut also the time allowed to reach each requested host
     * @return false when no try succeeded
     */
    public synchronized boolean startWithRepeat(int secondsBeforeTimeOut, int numberOfRetries)
            throws InterruptedException, IOException {
        if (isRunning()) {
            return true;
        }
        // The library's manager waits up to this long for Tor to bootstrap; this stub waits for
        // nothing, so the value only bounds each outgoing connect.
        connectTimeoutMillis = secondsBeforeTimeOut * 1000;
        for (int i = 0; i < numberOfRetries; i++) {
            try {
                serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
                workers = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "socks-relay");
                    thread.setDaemon(true);
                    return thread;
                });
                final ServerSocket server = serverSocket;
                workers.execute(() -> acceptLoop(server));
                return true;
            } catch (IOException e) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
        }
        return false;
    }

    public synchronized boolean isRunning() throws IOException {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public synchronized int getIPv4LocalHostSocksPort() throws IOException {
        if (!isRunning()) {
            throw new IOException("The proxy is not running");
        }
        return serverSocket.getLocalPort();
    }

    /**
     * Where the library's manager shuts down the Tor process, this closes the listening socket and
     * every socket still being relayed, then stops the worker threads.
     */
    public synchronized void stop() throws IOException {
        if (serverSocket == null) {
            return;
        }
        serverSocket.close();
        serverSocket = null;
        synchronized (openSockets) {
            for (Socket socket : openSockets) {
                closeQuietly(socket);
            }
            openSockets.clear();
        }
        workers.shutdownNow();
    }

    private void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                openSockets.add(client);
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        Socket target = null;
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            int version = in.readUnsignedByte();
            int command = in.readUnsignedByte();
            int port = in.readUnsignedShort();
            byte[] ip = new byte[4];
            in.readFully(ip);
            readNullTerminated(in); // user id
            // SOCKS4a: 0.0.0.x with x != 0 means a host name follows
            boolean hostNameFollows = ip[0] == 0 && ip[1] == 0 && ip[2] == 0 && ip[3] != 0;
            String host = hostNameFollows ? readNullTerminated(in) : InetAddress.getByAddress(ip).getHostAddress();
            if (version != SOCKS_VERSION_4 || command != COMMAND_CONNECT) {
                reply(out, REQUEST_REJECTED);
                return;
            }
            try {
                target = new Socket();
                // Host names, .onion ones included, are resolved and reached directly rather than
                // through Tor, so an onion address fails to connect and the client gets
                // REQUEST_REJECTED.
                target.connect(new InetSocketAddress(host, port), connectTimeoutMillis);
            } catch (IOException e) {
                reply(out, REQUEST_REJECTED);
                return;
            }
            openSockets.add(target);
            reply(out, REQUEST_GRANTED);
            final Socket upstream = target;
            workers.execute(() -> relay(client, upstream));
            relay(upstream, client);
        } catch (IOException | RuntimeException e) {
            // the client went away or the proxy was stopped
        } finally {
            closeQuietly(client);
            if (target != null) {
                closeQuietly(target);
            }
        }
    }

    private void relay(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void reply(DataOutputStream out, int status) throws IOException {
        out.writeByte(0);
        out.writeByte(status);
        out.writeShort(0);
        out.writeInt(0);
        out.flush();
    }

    private static String readNullTerminated(DataInputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        int b;
        while ((b = in.readUnsignedByte()) != 0) {
            text.append((char) b);
        }
        return text.toString();
    }

    private void closeQuietly(Socket socket) {
        openSockets.remove(socket);
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
