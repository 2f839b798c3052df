/*
 * Supplies the contacts view for injection by resolving three providers and handing the results to
 * the module's provideMvpView. The constructor and create only store the module and the providers.
 * On each get, provideMvpView calls get on the activity delegate, navigator and toolbar providers
 * in that order. proxyProvideMvpView then asks the module to build the view and checks that the
 * result is not null. Because the module constructs a new view every time, repeated get calls
 * produce distinct view instances unless a caller keeps one.
 */
package com.evnevik.mvp.contacts.ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

import javax.inject.Provider;

public final class ContactsMvpViewFactory implements Factory<ContactsView> {

    private final ContactsFragmentModule module;
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ToolbarView> toolbarDelegateProvider;

    public ContactsMvpViewFactory(ContactsFragmentModule module, Provider<MainView> activityDelegateProvider,
                                  Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.toolbarDelegateProvider = toolbarDelegateProvider;
    }

    /**
     * Each call resolves the providers again rather than reusing earlier results.
     */
    @Override public ContactsView get() {
        return provideMvpView(module, activityDelegateProvider, navigatorProvider, toolbarDelegateProvider);
    }

    public static ContactsView provideMvpView(ContactsFragmentModule module, Provider<MainView> activityDelegateProvider,
                                                          Provider<Navigator> navigatorProvider, Provider<ToolbarView> toolbarDelegateProvider) {
        // Providers are resolved before the module is called, so a failing provider stops
        // construction before any view exists.
        return proxyProvideMvpView(module, activityDelegateProvider.get(), navigatorProvider.get(),
                toolbarDelegateProvider.get());
    }

    public static ContactsMvpViewFactory create(ContactsFragmentModule module,
                                                               Provider<MainView> activityDelegateProvider,
                                                               Provider<Navigator> navigatorProvider,
                                                               Provider<ToolbarView> toolbarDelegateProvider) {
        return new ContactsMvpViewFactory(module, activityDelegateProvider, navigatorProvider,
                toolbarDelegateProvider);
    }

    /**
     * provideMvpView always constructs a ContactsViewImpl, so the value handed to Preconditions.checkNotNull is never
     * null here.
     */
    public static ContactsView proxyProvideMvpView(ContactsFragmentModule instance,
                                                                MainView activityDelegate, Navigator navigator, ToolbarView toolbarDelegate) {
        // The message is used only if the module returns null, in which case checkNotNull throws a
        // NullPointerException carrying it.
        return Preconditions.checkNotNull(instance.provideMvpView(activityDelegate, navigator, toolbarDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
