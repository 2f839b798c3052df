/*
 * Builds the preview presenter. get pulls a view, a param and a ThumbnailDetailsUseCase from their
 * providers and hands them to AttachmentPreviewModule.providePresenter. checkNotNull rejects a
 * null result with a NullPointerException. No presenter is cached, so every get creates a new one.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import com.evnevik.domain.attachment.thumbnail.ThumbnailDetailsUseCase;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentPreviewPresenterFactory implements Factory<AttachmentPreviewPresenter> {
  private final AttachmentPreviewModule module;
  private final Provider<AttachmentPreviewView> viewProvider;
  private final Provider<AttachmentPreviewParam> paramProvider;
  private final Provider<ThumbnailDetailsUseCase> useCaseProvider;

  @Override
  public AttachmentPreviewPresenter get() {
    return provideInstance(this.module,
        this.viewProvider,
        this.paramProvider,
        this.useCaseProvider);
  }

  public AttachmentPreviewPresenterFactory(AttachmentPreviewModule module,
      Provider<AttachmentPreviewView> viewProvider,
      Provider<AttachmentPreviewParam> paramProvider,
      Provider<ThumbnailDetailsUseCase> useCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.paramProvider = paramProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static AttachmentPreviewPresenter provideInstance(AttachmentPreviewModule module,
      Provider<AttachmentPreviewView> viewProvider,
      Provider<AttachmentPreviewParam> paramProvider,
      Provider<ThumbnailDetailsUseCase> useCaseProvider) {
    // Providers are called once each per get, in the order view, param, use case. Whether each
    // returns a shared or a new object depends on how that provider was built.
    return providePresenter(module,
        viewProvider.get(),
        paramProvider.get(),
        useCaseProvider.get());
  }

  /**
   * create only stores the module and providers and builds nothing until get is called.
   */
  public static AttachmentPreviewPresenterFactory create(AttachmentPreviewModule module,
      Provider<AttachmentPreviewView> viewProvider,
      Provider<AttachmentPreviewParam> paramProvider,
      Provider<ThumbnailDetailsUseCase> useCaseProvider) {
    return new AttachmentPreviewPresenterFactory(module
    		, viewProvider
    		, paramProvider
    		, useCaseProvider);
  }

  public static AttachmentPreviewPresenter providePresenter(AttachmentPreviewModule module,
      AttachmentPreviewView view, AttachmentPreviewParam param,
      ThumbnailDetailsUseCase thumbnailDetailsUseCase) {
    // If the module returns null, this throws NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.providePresenter(view
        , param
        , thumbnailDetailsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
