package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

/**
 * Resolves the four dependency providers, then hands the results to ChatCreateModule.provideView.
 */
public final class ProvideViewFactory implements dagger.internal.Factory<CreateChatContract> {

    private final ChatCreateModule module;

    private final javax.inject.Provider<MainView> navigatorProvider;
    private final javax.inject.Provider<Navigator> schedulersProvider;
    private final javax.inject.Provider<ResourceProvider> resourcesProvider;
    private final javax.inject.Provider<Dialogs> helperProvider;

    /**
     * Only stores the providers; none of them is queried until get() is called.
     */
    public ProvideViewFactory(ChatCreateModule module,
                              javax.inject.Provider<MainView> navigatorProvider,
                              javax.inject.Provider<Navigator> schedulersProvider,
                              javax.inject.Provider<ResourceProvider> resourcesProvider,
                              javax.inject.Provider<Dialogs> helperProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.schedulersProvider = schedulersProvider;
        this.resourcesProvider = resourcesProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public CreateChatContract get() {
        // Each call queries every provider again and builds a new view.
        return createInstance(module, navigatorProvider, schedulersProvider, resourcesProvider, helperProvider);
    }

    public static ProvideViewFactory create(ChatCreateModule module,
                                            javax.inject.Provider<MainView> navigatorProvider,
                                            javax.inject.Provider<Navigator> schedulersProvider,
                                            javax.inject.Provider<ResourceProvider> resourcesProvider,
                                            javax.inject.Provider<Dialogs> helperProvider) {
        return new ProvideViewFactory(module, navigatorProvider, schedulersProvider, resourcesProvider, helperProvider);
    }

    /**
     * This overload takes providers and the next takes resolved values; the argument types decide
     * which one is called.
     */
    public static CreateChatContract createInstance(ChatCreateModule module,
                                                    javax.inject.Provider<MainView> navigatorProvider,
                                                    javax.inject.Provider<Navigator> schedulersProvider,
                                                    javax.inject.Provider<ResourceProvider> resourcesProvider,
                                                    javax.inject.Provider<Dialogs> helperProvider) {
        // The argument order is navigator, schedulers, resources, helper, which matches
        // provideView; any reordering happens inside the module.
        return createInstance(module, navigatorProvider.get(), schedulersProvider.get(), resourcesProvider.get(), helperProvider.get());
    }

    public static CreateChatContract createInstance(ChatCreateModule module,
                                                    MainView navigator,
                                                    Navigator schedulers,
                                                    ResourceProvider resources,
                                                    Dialogs helper) {
        // The message states that provideView must not return null.
        return dagger.internal.Preconditions.checkNotNull(module.provideView(navigator, schedulers, resources, helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
