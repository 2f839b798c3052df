/*
 * Builds a ConversationView for the chat-list screen from four dependencies held as providers. The
 * constructor only stores the module and the providers. Each get call resolves them in the order
 * main view, navigator, dialogs, toolbar, and passes the results to
 * ChatListModule.providePresenter, which creates a new ConversationViewImpl. The static create,
 * provideInstance and proxyProvidePresenter methods reach the same steps without an instance, or
 * with values that are already resolved. A null result is rejected with a NullPointerException.
 */
package com.evnevik.mvp.chatlist.di;

import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final
class
PresenterFactory
implements Factory<ConversationView> {

    private final
    ChatListModule
    module;
    /**
     * The providers are stored rather than their values, so each get call resolves the
     * dependencies afresh. If the Dialogs provider is an AlertProviderFactory, that resolution
     * throws while the fragment has no activity.
     */
    private final
    Provider<MainView> activityDelegateProvider;
    private final
    Provider<Navigator> navigatorProvider;
    private final
    Provider<Dialogs> alertProviderProvider;
    private final
    Provider<ToolbarView> toolbarDelegateProvider;

    public
    PresenterFactory(ChatListModule module,
                          Provider<MainView>
            activityDelegateProvider,
                          Provider<Navigator>
            navigatorProvider,
                          Provider<com.evnevik.util.android.Dialogs>
            alertProviderProvider,
                          Provider<ToolbarView>
            toolbarDelegateProvider)
        {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.alertProviderProvider = alertProviderProvider;
        this.toolbarDelegateProvider = toolbarDelegateProvider;
        }

    @Override
    public
    ConversationView get() {
        return provideInstance(module, activityDelegateProvider, navigatorProvider, alertProviderProvider, toolbarDelegateProvider);
        }

    public static
    ConversationView provideInstance(ChatListModule module,
                                                     Provider<MainView>
            activityDelegateProvider,
                                                     Provider<Navigator>
            navigatorProvider,
                                                     Provider<com.evnevik.util.android.Dialogs>
            alertProviderProvider,
                                                     Provider<ToolbarView>
            toolbarDelegateProvider)
        {
        // Java evaluates arguments from left to right, so a provider that throws stops the later
        // providers from being asked, and no view is built.
        return proxyProvidePresenter(
                module,
                activityDelegateProvider.get(),
                navigatorProvider.get(),
                alertProviderProvider.get(),
                toolbarDelegateProvider.get());
        }

    public static
    PresenterFactory create(ChatListModule module,
                                          Provider<MainView>
            activityDelegateProvider,
                                          Provider<Navigator>
            navigatorProvider,
                                          Provider<com.evnevik.util.android.Dialogs>
            alertProviderProvider,
                                          Provider<ToolbarView>
            toolbarDelegateProvider) {
        // Equivalent to calling the constructor directly.
        return new PresenterFactory(module, activityDelegateProvider, navigatorProvider, alertProviderProvider, toolbarDelegateProvider);
    }

    public static
    ConversationView proxyProvidePresenter(ChatListModule instance,
                                                           MainView activityDelegate,
                                                           Navigator navigator,
                                                           Dialogs alertProvider,
                                                           ToolbarView toolbarDelegate)
        {
        // The module argument must not be null; its providePresenter is called directly with the
        // resolved values.
        return Preconditions.checkNotNull(
                instance.providePresenter(activityDelegate, navigator, alertProvider, toolbarDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
