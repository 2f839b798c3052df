/*
 * Builds OriginalMessageViewImpl for Dagger from two providers. Each get() asks both providers for
 * their current values and constructs a new view, so nothing is cached here. The static
 * newInstance runs the same construction without needing a factory object.
 */
package com.evnevik.mvp.chat.originalmessage;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OriginalMessageViewFactory implements Factory<OriginalMessageViewImpl> {
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Navigator> navigatorProvider;

    /**
     * The providers are resolved at call time, and the view's constructor then inflates its layout
     * from the MainView's context.
     */
    public static OriginalMessageViewImpl newInstance(Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider) {
        return new OriginalMessageViewImpl(activityDelegateProvider.get(), navigatorProvider.get());
    }

    public static OriginalMessageViewFactory create(Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider) {
        return new OriginalMessageViewFactory(activityDelegateProvider, navigatorProvider);
    }

    public OriginalMessageViewImpl createInstance() {
        return newInstance(this.activityDelegateProvider, this.navigatorProvider);
    }

    @Override
    public OriginalMessageViewImpl get() {
        return createInstance();
    }

    public OriginalMessageViewFactory(Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
    }
}
