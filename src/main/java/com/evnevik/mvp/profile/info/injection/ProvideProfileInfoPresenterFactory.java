/*
 * Dagger factory that assembles the contact info view from four dependencies. get() pulls one
 * value from each provider and passes them to ProfileInfoModule.providePresenter, which builds a
 * ContactInfoPresenter typed as ContactInfoView. Nothing is cached, so each get() resolves all
 * four providers again and builds a new presenter. The static methods let callers build an
 * instance or a factory without holding one.
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideProfileInfoPresenterFactory implements Factory<ContactInfoView> {
    private final ProfileInfoModule module;

    /**
     * Providers are kept unresolved so each dependency is fetched only when get() runs.
     */
    private final Provider<MainView> mainViewProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<Dialogs> dialogsProvider;

    private final Provider<ResourceProvider> resourceProviderProvider;

    public ProvideProfileInfoPresenterFactory(ProfileInfoModule module,
                                              Provider<MainView> mainViewProvider, Provider<Navigator> navigatorProvider,
                                              Provider<Dialogs> dialogsProvider, Provider<ResourceProvider> resourceProviderProvider) {
        this.module = module;
        this.mainViewProvider = mainViewProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogsProvider = dialogsProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    @Override
    public ContactInfoView get() {
        // Delegates to the static path so that get() and direct static callers build the view the
        // same way.
        return provideInstance(module, mainViewProvider, navigatorProvider, dialogsProvider, resourceProviderProvider);
    }

    public static ContactInfoView provideInstance(ProfileInfoModule module,
                                                  Provider<MainView> mainViewProvider, Provider<Navigator> navigatorProvider,
                                                  Provider<Dialogs> dialogsProvider, Provider<ResourceProvider> resourceProviderProvider) {
        // The four providers are resolved in argument order: main view, navigator, dialogs,
        // resource provider. A provider that throws stops the build before the module is called.
        return providePresenter(module, mainViewProvider.get(), navigatorProvider.get(), dialogsProvider.get(), resourceProviderProvider.get());
    }

    /**
     * Only stores its arguments; no provider is called until get().
     */
    public static ProvideProfileInfoPresenterFactory create(ProfileInfoModule module,
                                                            Provider<MainView> mainViewProvider, Provider<Navigator> navigatorProvider,
                                                            Provider<Dialogs> dialogsProvider, Provider<ResourceProvider> resourceProviderProvider) {
        return new ProvideProfileInfoPresenterFactory(module, mainViewProvider, navigatorProvider, dialogsProvider, resourceProviderProvider);
    }

    public static ContactInfoView providePresenter(ProfileInfoModule instance,
                                                   MainView mainView, Navigator navigator,
                                                   Dialogs dialogs, ResourceProvider resourceProvider) {
        // The module's result is checked so that a null presenter fails here with this message.
        return Preconditions.checkNotNull(instance.providePresenter(mainView, navigator, dialogs, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
