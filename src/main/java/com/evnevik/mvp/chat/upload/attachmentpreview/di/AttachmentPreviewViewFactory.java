/*
 * Builds the preview view from a MainView delegate, the CoreConfig and a theme resource id. Each
 * is taken from its provider on every get and passed to AttachmentPreviewModule.provideView, and
 * checkNotNull rejects a null result. Nothing is cached, so each get yields a new
 * AttachmentPreviewViewImpl.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentPreviewViewFactory implements Factory<AttachmentPreviewView> {
  private final AttachmentPreviewModule module;
  private final Provider<MainView> activityDelegateProvider;
  private final Provider<com.j.core.config.CoreConfig> coreConfigProvider;
  /**
   * The theme id is boxed because providers are generic. provideInstance unboxes it with intValue,
   * which throws NullPointerException if the provider yields null.
   */
  private final Provider<Integer> themeResIdProvider;

  @Override
  public AttachmentPreviewView get() {
    return provideInstance(this.module,
        this.activityDelegateProvider,
        this.coreConfigProvider,
        this.themeResIdProvider);
  }

  public AttachmentPreviewViewFactory(AttachmentPreviewModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<com.j.core.config.CoreConfig> coreConfigProvider,
      Provider<Integer> themeResIdProvider) {
    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
    this.coreConfigProvider = coreConfigProvider;
    this.themeResIdProvider = themeResIdProvider;
  }

  public static AttachmentPreviewView provideInstance(AttachmentPreviewModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<com.j.core.config.CoreConfig> coreConfigProvider,
      Provider<Integer> themeResIdProvider) {
    // The delegate, config and theme are fetched in that order, once per call.
    return provideView(module,
        activityDelegateProvider.get(),
        coreConfigProvider.get(),
        themeResIdProvider.get().intValue());
  }

  /**
   * create only stores the module and providers and builds nothing until get is called.
   */
  public static AttachmentPreviewViewFactory create(AttachmentPreviewModule module,
      Provider<MainView> activityDelegateProvider,
      Provider<com.j.core.config.CoreConfig> coreConfigProvider,
      Provider<Integer> themeResIdProvider) {
    return new AttachmentPreviewViewFactory(module,
    		activityDelegateProvider,
			coreConfigProvider,
			themeResIdProvider);
  }

  public static AttachmentPreviewView provideView(AttachmentPreviewModule module,
      MainView activityDelegate, com.j.core.config.CoreConfig coreConfig, int themeResId) {
    // If the module returns null, this throws NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.provideView(activityDelegate
        , coreConfig
        , themeResId),
    		"Cannot return null from a non-@Nullable @Provides method");
  }
}
