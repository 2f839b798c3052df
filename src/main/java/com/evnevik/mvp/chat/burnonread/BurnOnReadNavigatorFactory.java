/*
 * Dagger factory that builds a BurnOnReadNavigatorImpl around the MainView taken from its
 * provider.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.mvp.core.MainView;

public final class BurnOnReadNavigatorFactory implements dagger.internal.Factory<BurnOnReadNavigatorImpl>
{
    private final javax.inject.Provider<MainView> activityDelegateProvider;

    @Override
    public BurnOnReadNavigatorImpl get() {
        return this.createInstance();
    }

    public BurnOnReadNavigatorFactory(javax.inject.Provider<MainView> activityDelegateProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
    }

    public BurnOnReadNavigatorImpl createInstance() {
        // Each call reads the provider again and builds a new navigator, so no instance is shared
        // between calls.
        return BurnOnReadNavigatorFactory.newInstance(this.activityDelegateProvider);
    }

    public static BurnOnReadNavigatorImpl newInstance(javax.inject.Provider<MainView> activityDelegateProvider) {
        return new BurnOnReadNavigatorImpl(activityDelegateProvider.get());
    }

    /**
     * Only stores the provider; nothing is read from it until get is called.
     */
    public static BurnOnReadNavigatorFactory create(javax.inject.Provider<MainView> activityDelegateProvider) {
        return new BurnOnReadNavigatorFactory(activityDelegateProvider);
    }
}
