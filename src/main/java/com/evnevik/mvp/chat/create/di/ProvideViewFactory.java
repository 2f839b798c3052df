/*
 * Dagger factory for the screen's CreateChatContract view. It keeps the module and four providers.
 * On each get it resolves every provider at call time and passes the instances to the module's
 * provideView, so each call builds a new CreateChatView. The provider-based createInstance
 * overload resolves the values, and the instance-based overload calls the module and does the null
 * check.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

public final class ProvideViewFactory implements dagger.internal.Factory<CreateChatContract> {

    private final ChatCreateModule module;

    /**
     * Providers are held rather than values, so nothing is resolved until get runs.
     */
    private final javax.inject.Provider<MainView> activityDelegateProvider;
    private final javax.inject.Provider<Navigator> navigatorProvider;
    private final javax.inject.Provider<ResourceProvider> resourcesProvider;
    private final javax.inject.Provider<Dialogs> dialogsProvider;

    public ProvideViewFactory(ChatCreateModule module,
                              javax.inject.Provider<MainView> activityDelegateProvider,
                              javax.inject.Provider<Navigator> navigatorProvider,
                              javax.inject.Provider<ResourceProvider> resourcesProvider,
                              javax.inject.Provider<Dialogs> dialogsProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.dialogsProvider = dialogsProvider;
    }

    @Override
    public CreateChatContract get() {
        // Unlike the other factories here, there is no provideInstance step; get calls the
        // provider-based createInstance directly.
        return createInstance(module, activityDelegateProvider, navigatorProvider, resourcesProvider, dialogsProvider);
    }

    /**
     * Equivalent to the constructor; stores the same five references.
     */
    public static ProvideViewFactory create(ChatCreateModule module,
                                            javax.inject.Provider<MainView> activityDelegateProvider,
                                            javax.inject.Provider<Navigator> navigatorProvider,
                                            javax.inject.Provider<ResourceProvider> resourcesProvider,
                                            javax.inject.Provider<Dialogs> dialogsProvider) {
        return new ProvideViewFactory(module, activityDelegateProvider, navigatorProvider, resourcesProvider, dialogsProvider);
    }

    /**
     * Resolves each provider exactly once per call before the module is asked for the view.
     */
    public static CreateChatContract createInstance(ChatCreateModule module,
                                                    javax.inject.Provider<MainView> activityDelegateProvider,
                                                    javax.inject.Provider<Navigator> navigatorProvider,
                                                    javax.inject.Provider<ResourceProvider> resourcesProvider,
                                                    javax.inject.Provider<Dialogs> dialogsProvider) {
        // The argument order is activityDelegate, navigator, resources, dialogs, which matches
        // provideView; any reordering happens inside the module.
        return createInstance(module, activityDelegateProvider.get(), navigatorProvider.get(), resourcesProvider.get(), dialogsProvider.get());
    }

    public static CreateChatContract createInstance(ChatCreateModule module,
                                                    MainView activityDelegate,
                                                    Navigator navigator,
                                                    ResourceProvider resources,
                                                    Dialogs dialogs) {
        // The module returns a new CreateChatView, which cannot be null; if it ever were null,
        // checkNotNull would throw NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(module.provideView(activityDelegate, navigator, resources, dialogs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
