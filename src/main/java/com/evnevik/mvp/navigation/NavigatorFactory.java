/*
 * Dagger factory that builds Navigator instances from four providers. Each get() delegates to
 * newInstance, which pulls the current value from every provider and passes them to the Navigator
 * constructor in order: view, account repository, install source checker, server endpoints. No
 * instance is cached, so every get() returns a new Navigator.
 */
package com.evnevik.mvp.navigation;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.InstallSourceChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NavigatorFactory implements Factory<Navigator> {
    private final Provider<MainView> viewProvider;

    // Despite its name, this provider supplies the AccountRepository handed to Navigator.
    private final Provider<AccountRepository> eventBusProvider;

    private final Provider<InstallSourceChecker> connectivityProvider;

    private final Provider<ServerEndpoints> preferencesProvider;

    public NavigatorFactory(Provider<MainView> viewProvider,
                            Provider<AccountRepository> eventBusProvider,
                            Provider<InstallSourceChecker> connectivityProvider,
                            Provider<ServerEndpoints> preferencesProvider) {
        this.viewProvider = viewProvider;
        this.eventBusProvider = eventBusProvider;
        this.connectivityProvider = connectivityProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Navigator get() {
        // Delegates to newInstance so that injected and direct construction build a Navigator the
        // same way.
        return newInstance(viewProvider, eventBusProvider, connectivityProvider, preferencesProvider);
    }

    public static NavigatorFactory create(Provider<MainView> viewProvider,
                                          Provider<AccountRepository> eventBusProvider,
                                          Provider<InstallSourceChecker> connectivityProvider,
                                          Provider<ServerEndpoints> preferencesProvider) {
        return new NavigatorFactory(viewProvider, eventBusProvider, connectivityProvider, preferencesProvider);
    }

    public static Navigator newInstance(Provider<MainView> viewProvider,
                                        Provider<AccountRepository> eventBusProvider,
                                        Provider<InstallSourceChecker> connectivityProvider,
                                        Provider<ServerEndpoints> preferencesProvider) {
        // Each provider is read once per call, so the Navigator gets whatever instances the
        // providers return at that moment.
        return new Navigator(viewProvider.get(), eventBusProvider.get(), connectivityProvider.get(), preferencesProvider.get());
    }
}
