/*
 * Supplies the MainView for the image viewer by asking ImageViewerModule, which wraps the activity
 * in a new ActivityView on each call. The instance and static methods all lead to
 * proxyProvideRouter.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.core.MainView;

public final class ProvideRouterFactory implements dagger.internal.Factory<com.evnevik.mvp.core.MainView> {
  private final ImageViewerModule module;

  public ProvideRouterFactory(ImageViewerModule module) {
    this.module = module;
  }

  @Override
  public com.evnevik.mvp.core.MainView get() {
    return provideRouter();
  }

  public static MainView provideInstance(ImageViewerModule module) {
    return proxyProvideRouter(module);
  }

  public static ProvideRouterFactory create(ImageViewerModule module) {
    return new ProvideRouterFactory(module);
  }

  /**
   * The result goes through Preconditions.checkNotNull with a message stating that this provides method may not
   * return null.
   */
  public static com.evnevik.mvp.core.MainView proxyProvideRouter(ImageViewerModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reached from get() and uses the module captured at construction, so every call yields a fresh
   * ActivityView.
   */
  public MainView provideRouter() {
    return provideInstance(module);
  }
}
