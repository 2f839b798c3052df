package com.evnevik.mvp.viewer.image.presenter;

import com.evnevik.domain.profile.usecase.MessageProfileUseCase;
import com.evnevik.mvp.viewer.image.model.ImageViewerParam;

/**
 * Builds a new ImageViewerPresenter on every get(). No instance is cached here.
 */
public final class ImageViewerPresenterFactory implements a.a.c_2<ImageViewerPresenter> {

  /**
   * Each provider below maps one to one onto a constructor parameter of ImageViewerPresenter.
   */
  private final javax.a.a_2<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider;

  private final javax.a.a_2<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider;

  private final javax.a.a_2<ImageViewerParam> imageParamProvider;

  private final javax.a.a_2<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider;

  private final javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider;

  private final javax.a.a_2<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider;

  private final javax.a.a_2<MessageProfileUseCase> senderProfileUseCaseProvider;

  public ImageViewerPresenterFactory(
      javax.a.a_2<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.a.a_2<ImageViewerParam> imageParamProvider,
      javax.a.a_2<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.a.a_2<MessageProfileUseCase> senderProfileUseCaseProvider) {
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
    this.viewProvider = viewProvider;
    this.imageParamProvider = imageParamProvider;
    this.attachmentUseCaseProvider = attachmentUseCaseProvider;
    this.pathUseCaseProvider = pathUseCaseProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.senderProfileUseCaseProvider = senderProfileUseCaseProvider;
  }

  @Override
  public ImageViewerPresenter get() {
    return createPresenter();
  }

  public static ImageViewerPresenterFactory create(
      javax.a.a_2<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.a.a_2<ImageViewerParam> imageParamProvider,
      javax.a.a_2<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.a.a_2<MessageProfileUseCase> senderProfileUseCaseProvider) {
    return new ImageViewerPresenterFactory(
        loadMessageUseCaseProvider, 
        viewProvider, 
        imageParamProvider, 
        attachmentUseCaseProvider, 
        pathUseCaseProvider, 
        permissionManagerProvider, 
        senderProfileUseCaseProvider);
  }

  /**
   * Each provider is asked once per presenter. The arguments follow the presenter constructor's
   * order, with the view second and the param third. ImageViewerParam and LinkRepository must stay
   * in those slots. The constructor is package-private, so this factory has to stay in the
   * presenter's package.
   */
  public static ImageViewerPresenter newInstance(
      javax.a.a_2<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.a.a_2<ImageViewerParam> imageParamProvider,
      javax.a.a_2<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.a.a_2<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.a.a_2<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.a.a_2<MessageProfileUseCase> senderProfileUseCaseProvider) {
    return new ImageViewerPresenter(
        loadMessageUseCaseProvider.get(),
        viewProvider.get(),
        imageParamProvider.get(),
        attachmentUseCaseProvider.get(),
        pathUseCaseProvider.get(),
        permissionManagerProvider.get(),
        senderProfileUseCaseProvider.get());
  }

  /**
   * Passes the stored providers unchanged. Reordering them here would wire the wrong dependency
   * wherever two slots share a type.
   */
  public ImageViewerPresenter createPresenter() {
    return newInstance(
        loadMessageUseCaseProvider, 
        viewProvider, 
        imageParamProvider, 
        attachmentUseCaseProvider, 
        pathUseCaseProvider, 
        permissionManagerProvider, 
        senderProfileUseCaseProvider);
  }
}
