/*
 * Builds AttachmentSource objects through the app component from a ProfileAuthenticationModule, in
 * two variants. The private variant first gets a local port from the Tor client and routes sockets
 * through a SOCKS4a proxy on that port. The public variant uses the platform's default socket
 * factory. Both are deferred in Single.fromCallable, so no Tor start or module creation happens
 * until subscription, and both end in createHolderWithFactory.
 */
package com.evnevik.data.profileauthentication;

import com.evnevik.data.network.tor.TorClient;
import com.evnevik.data.network.tor.TorSocketFactory;
import com.evnevik.data.network.tor.socks.Socks4aProxy;
import com.evnevik.data.profileauthentication.di.ProfileAuthenticationModule;
import com.evnevik.di.AppComponent;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.upload.AttachmentSource;

import io.reactivex.Single;

import java.net.InetSocketAddress;

import javax.net.SocketFactory;
import timber.log.Timber;

public class ProfileAuthenticationHolderProvider implements AttachmentSourceRepository {

    private final AppComponent appComponent;
    private final TorClient torClient;

    public ProfileAuthenticationHolderProvider(AppComponent appComponent, TorClient torClient) {
        this.appComponent = appComponent;
        this.torClient = torClient;
    }

    @Override
    public Single<AttachmentSource> getPrivateAuthenticationHolder() {
        Timber.d("Getting AuthenticationDependencyHolder for PRIVATE profile");

        // The port is unboxed in createPrivateHolder, so a failure to start Tor or a null port
        // reaches subscribers as the Single's error.
        return
                Single.fromCallable(torClient::startOrReuseTor)
                        .map(torPort -> createPrivateHolder(torPort));
    }

    private AttachmentSource createPrivateHolder(Integer torPort) throws Exception {
        // The one-argument InetSocketAddress constructor pairs the port with the wildcard address;
        // for example, port 5000 gives the wildcard address on port 5000.
        InetSocketAddress socketAddress = new InetSocketAddress(torPort.intValue());
        Socks4aProxy socksProxy = new Socks4aProxy(socketAddress);

        TorSocketFactory socketFactory = new TorSocketFactory(socksProxy);
        ProfileAuthenticationModule holder = createHolderWithFactory(socketFactory, true);

        return appComponent.createAttachmentSource(holder);
    }

    @Override
    public Single<AttachmentSource> getPublicAuthenticationHolder() {
        Timber.d("Getting AuthenticationDependencyHolder for PUBLIC profile");

        return
                Single.fromCallable(this::createPublicHolder);
    }

    private AttachmentSource createPublicHolder() throws Exception {
        ProfileAuthenticationModule holder = createHolder(false);
        return appComponent.createAttachmentSource(holder);
    }

    protected ProfileAuthenticationModule createHolder(boolean isPrivate) {
        SocketFactory socketFactory = SocketFactory.getDefault();
        return createHolderWithFactory(socketFactory, isPrivate);
    }

    /**
     * Both holder paths end here, so overriding this one method changes the module for public and
     * private profiles alike.
     */
    protected ProfileAuthenticationModule createHolderWithFactory(SocketFactory factory, boolean isPrivate) {
        return new ProfileAuthenticationModule(factory, isPrivate);
    }
}
