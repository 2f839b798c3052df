/*
 * Supplies an ImageViewerView from ImageViewerModule, which needs a MainView and a Navigator to
 * build it. The factory holds providers for both, resolves them only when a view is requested, and
 * then passes them to the module's provideView.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerView;

public final class ProvideViewFactory implements dagger.internal.Factory<ImageViewerView> {
  private final ImageViewerModule module;

  /**
   * Resolved on every view request, not at construction, so the router is whatever the provider
   * returns at that moment.
   */
  private final javax.inject.Provider<com.evnevik.mvp.core.MainView> routerProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  public ProvideViewFactory(
      ImageViewerModule module,
      javax.inject.Provider<com.evnevik.mvp.core.MainView> routerProvider,
      javax.inject.Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ImageViewerView get() {
    return provideView();
  }

  public static ImageViewerView provideInstance(
      ImageViewerModule module,
      javax.inject.Provider<com.evnevik.mvp.core.MainView> routerProvider,
      javax.inject.Provider<Navigator> navigatorProvider) {
    // Both providers are queried before the module is called, router first. A null returned by the
    // module then fails the non-null check in proxyProvideView.
    return proxyProvideView(module, routerProvider.get(), navigatorProvider.get());
  }

  public static ProvideViewFactory create(
      ImageViewerModule module,
      javax.inject.Provider<com.evnevik.mvp.core.MainView> routerProvider,
      javax.inject.Provider<Navigator> navigatorProvider) {
    return new ProvideViewFactory(module, routerProvider, navigatorProvider);
  }

  public static ImageViewerView proxyProvideView(
      ImageViewerModule instance, MainView router, Navigator navigator) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideView(router, navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public ImageViewerView provideView() {
    return provideInstance(module, routerProvider, navigatorProvider);
  }
}
