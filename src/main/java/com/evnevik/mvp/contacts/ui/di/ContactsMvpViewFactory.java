package com.evnevik.mvp.contacts.ui.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

import javax.a.a_2;

/**
 * get() builds a new view each call from the current values of the three providers and the module.
 */
public final class ContactsMvpViewFactory implements c_2<ContactsView> {

    private final ContactsFragmentModule module;
    private final a_2<MainView> activityDelegateProvider;
    private final a_2<Navigator> navigatorProvider;
    private final a_2<ToolbarView> toolbarDelegateProvider;

    public ContactsMvpViewFactory(ContactsFragmentModule module, a_2<MainView> activityDelegateProvider,
                                  a_2<Navigator> navigatorProvider, a_2<ToolbarView> toolbarDelegateProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.toolbarDelegateProvider = toolbarDelegateProvider;
    }

    /**
     * Nothing is cached, so repeated calls yield distinct ContactsView instances.
     */
    @Override public ContactsView get() {
        return provideMvpView(module, activityDelegateProvider, navigatorProvider, toolbarDelegateProvider);
    }

    public static ContactsView provideMvpView(ContactsFragmentModule module, a_2<MainView> activityDelegateProvider,
                                                          a_2<Navigator> navigatorProvider, a_2<ToolbarView> toolbarDelegateProvider) {
        // Providers are resolved at call time in argument order. A provider that fails aborts the
        // call before any view is built.
        return proxyProvideMvpView(module, activityDelegateProvider.get(), navigatorProvider.get(),
                toolbarDelegateProvider.get());
    }

    public static ContactsMvpViewFactory create(ContactsFragmentModule module,
                                                               a_2<MainView> activityDelegateProvider,
                                                               a_2<Navigator> navigatorProvider,
                                                               a_2<ToolbarView> toolbarDelegateProvider) {
        return new ContactsMvpViewFactory(module, activityDelegateProvider, navigatorProvider,
                toolbarDelegateProvider);
    }

    /**
     * provideMvpView always constructs a ContactsViewImpl, so the value handed to f_2.a is never
     * null here.
     */
    public static ContactsView proxyProvideMvpView(ContactsFragmentModule instance,
                                                                MainView activityDelegate, Navigator navigator, ToolbarView toolbarDelegate) {
        return f_2.a(instance.provideMvpView(activityDelegate, navigator, toolbarDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
