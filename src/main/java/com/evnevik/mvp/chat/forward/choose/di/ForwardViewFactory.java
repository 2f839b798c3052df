/*
 * Builds the ChooseView binding by pulling five inputs from providers and handing them, with the
 * stored module, to ForwardMessageModule.provideView. get delegates to provideInstance, which
 * passes the module and providers to provideFromProviders; that resolves each provider once and
 * calls provideNonNull, which rejects a null view. Because the providers are resolved on every
 * get, each call yields a new ForwardChooseView built from whatever the providers return at that
 * moment.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import com.j.core.config.CoreConfig;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForwardViewFactory implements Factory<ChooseView> {
    private final ForwardMessageModule module;
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<CoreConfig> coreConfigProvider;
    private final Provider<Integer> themeResIdProvider;

    public ChooseView provideInstance() {
        return provideFromProviders(module, activityDelegateProvider, resourcesProvider, navigatorProvider, coreConfigProvider, themeResIdProvider);
    }

    public static ChooseView provideFromProviders(ForwardMessageModule module, Provider<MainView> activityDelegateProvider, Provider<ResourceProvider> resourcesProvider, Provider<Navigator> navigatorProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> themeResIdProvider) {
        // Providers are resolved left to right in argument order; intValue unboxes the theme id,
        // so a null Integer from themeResIdProvider would throw a NullPointerException before
        // provideView runs.
        return provideNonNull(module, activityDelegateProvider.get(), resourcesProvider.get(), navigatorProvider.get(), coreConfigProvider.get(), themeResIdProvider.get().intValue());
    }

    /**
     * Static creator equivalent to the constructor; it stores the providers without resolving any
     * of them.
     */
    public static ForwardViewFactory create(ForwardMessageModule module, Provider<MainView> activityDelegateProvider, Provider<ResourceProvider> resourcesProvider, Provider<Navigator> navigatorProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> themeResIdProvider) {
        return new ForwardViewFactory(module, activityDelegateProvider, resourcesProvider, navigatorProvider, coreConfigProvider, themeResIdProvider);
    }

    public static ChooseView provideNonNull(ForwardMessageModule module, MainView activityDelegate, ResourceProvider resourcesProvider, Navigator navigator, CoreConfig coreConfig, int themeResId) {
        // checkNotNull throws a NullPointerException with this message if the module returns null;
        // provideView always constructs a new view, so the shown module never triggers it.
        return Preconditions.checkNotNull(module.provideView(activityDelegate, resourcesProvider, navigator, coreConfig, themeResId), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ForwardViewFactory(ForwardMessageModule module, Provider<MainView> activityDelegateProvider, Provider<ResourceProvider> resourcesProvider, Provider<Navigator> navigatorProvider, Provider<CoreConfig> coreConfigProvider, Provider<Integer> themeResIdProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.resourcesProvider = resourcesProvider;
        this.navigatorProvider = navigatorProvider;
        this.coreConfigProvider = coreConfigProvider;
        this.themeResIdProvider = themeResIdProvider;
    }

    @Override
    public ChooseView get() {
        return provideInstance();
    }
}
