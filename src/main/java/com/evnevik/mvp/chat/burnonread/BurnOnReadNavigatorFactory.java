package com.evnevik.mvp.chat.burnonread;

import com.evnevik.mvp.core.MainView;

/**
 * Builds a BurnOnReadNavigatorImpl from a MainView provider. Each get() returns a new navigator.
 */
public final class BurnOnReadNavigatorFactory implements a.a.c_2<BurnOnReadNavigatorImpl>
{
    private final javax.a.a_2<MainView> activityDelegateProvider;

    @Override
    public Object get() {
        return this.createInstance();
    }

    public BurnOnReadNavigatorFactory(javax.a.a_2<MainView> activityDelegateProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
    }

    public BurnOnReadNavigatorImpl createInstance() {
        return BurnOnReadNavigatorFactory.newInstance(this.activityDelegateProvider);
    }

    /**
     * The MainView is taken from the provider when the navigator is built, not when the dialog is
     * shown.
     */
    public static BurnOnReadNavigatorImpl newInstance(javax.a.a_2<MainView> activityDelegateProvider) {
        return new BurnOnReadNavigatorImpl((MainView)activityDelegateProvider.get());
    }

    public static BurnOnReadNavigatorFactory create(javax.a.a_2<MainView> activityDelegateProvider) {
        return new BurnOnReadNavigatorFactory(activityDelegateProvider);
    }
}
