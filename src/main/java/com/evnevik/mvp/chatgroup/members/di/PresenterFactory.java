/*
 * Builds the members screen view for Dagger from the module plus four providers: host, navigator,
 * resource provider and dialogs. Each get resolves all four providers again and passes the results
 * to the module. A provider that creates new objects therefore yields a new screen each time. The
 * null check in proxyProvidePresenter covers only the module's result, not the provider values.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<AddRemoveGroupMembersView> {
    /**
     * Supplies the Dialogs argument, which is passed last to the module.
     */
    private final Provider<Dialogs> activityUtilsProvider;
    private final Provider<MainView> hostProvider;
    /**
     * Supplies the ResourceProvider argument.
     */
    private final Provider<ResourceProvider> mapperProvider;
    private final GroupMembersModule module;
    private final Provider<Navigator> navigatorProvider;

    @Override
    public AddRemoveGroupMembersView get() {
        return getPresenter();
    }

    public PresenterFactory(GroupMembersModule module, Provider<MainView> hostProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> mapperProvider, Provider<Dialogs> activityUtilsProvider) {
        this.module = module;
        this.hostProvider = hostProvider;
        this.navigatorProvider = navigatorProvider;
        this.mapperProvider = mapperProvider;
        this.activityUtilsProvider = activityUtilsProvider;
    }

    public AddRemoveGroupMembersView getPresenter() {
        return providePresenter(this.module, this.hostProvider, this.navigatorProvider, this.mapperProvider, this.activityUtilsProvider);
    }

    public static AddRemoveGroupMembersView providePresenter(GroupMembersModule instance, Provider<MainView> hostProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> mapperProvider, Provider<Dialogs> activityUtilsProvider) {
        // Providers are resolved in the order host, navigator, resource provider, dialogs. The
        // module takes dialogs last, after resourceProvider, while the screen constructor it calls
        // receives dialogs before resourceProvider.
        return proxyProvidePresenter(instance, hostProvider.get(), navigatorProvider.get(), mapperProvider.get(), activityUtilsProvider.get());
    }

    public static PresenterFactory create(GroupMembersModule module, Provider<MainView> hostProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> mapperProvider, Provider<Dialogs> activityUtilsProvider) {
        return new PresenterFactory(module, hostProvider, navigatorProvider, mapperProvider, activityUtilsProvider);
    }

    /**
     * Takes already resolved arguments, so no provider is touched here.
     */
    public static AddRemoveGroupMembersView proxyProvidePresenter(GroupMembersModule instance, MainView host, Navigator navigator, ResourceProvider resourceProvider, Dialogs dialogs) {
        return Preconditions.checkNotNull(instance.providePresenter(host, navigator, resourceProvider, dialogs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
