/*
 * A ServerSocketFactory that delegates socket creation to an SSLServerSocketFactory. Before
 * returning each socket, it applies the Logback SSL parameters configuration to it. All three
 * overloads follow the same steps of create, wrap and configure. They differ only in which
 * arguments reach the delegate.
 */
package zalsavel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

import ch.qos.logback.core.net.ssl.SSLConfigurableServerSocket;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

public final class SslServerSocketFactory extends ServerSocketFactory {
    private final SSLParametersConfiguration registry;
    private final SSLServerSocketFactory sslFactory;

    public SslServerSocketFactory(SSLParametersConfiguration registry, SSLServerSocketFactory sslFactory) {
        this.registry = registry;
        this.sslFactory = sslFactory;
    }

    @Override
    public final ServerSocket createServerSocket(int port) throws IOException {
        // If the delegate returns a socket that is not an SSLServerSocket, this cast throws
        // ClassCastException.
        SSLServerSocket socket = (SSLServerSocket) sslFactory.createServerSocket(port);
        // Configuring before returning means callers never receive a socket whose enabled
        // protocols and cipher suites are still at the delegate's defaults.
        registry.configure(new SSLConfigurableServerSocket(socket));
        return socket;
    }

    @Override
    public final ServerSocket createServerSocket(int port, int backlog) throws IOException {
        SSLServerSocket socket = (SSLServerSocket) sslFactory.createServerSocket(port, backlog);
        registry.configure(new SSLConfigurableServerSocket(socket));
        return socket;
    }

    @Override
    public final ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException {
        SSLServerSocket socket = (SSLServerSocket) sslFactory.createServerSocket(port, backlog, ifAddress);
        registry.configure(new SSLConfigurableServerSocket(socket));
        return socket;
    }
}
