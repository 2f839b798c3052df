/*
 * Builds ImageViewerPresenter instances from seven providers, one per constructor argument. The
 * get, createPresenter and newInstance methods form one chain that resolves every provider and
 * calls the package-private constructor, which is reachable because this factory shares the
 * presenter's package. Nothing is cached, so each get() produces a new presenter and asks each
 * provider again.
 */
package com.evnevik.mvp.viewer.image.presenter;

import com.evnevik.domain.profile.usecase.MessageProfileUseCase;
import com.evnevik.mvp.viewer.image.model.ImageViewerParam;

public final class ImageViewerPresenterFactory implements dagger.internal.Factory<ImageViewerPresenter> {

  /**
   * Providers are stored unresolved, so dependencies are fetched only when a presenter is
   * requested.
   */
  private final javax.inject.Provider<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider;

  private final javax.inject.Provider<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider;

  /**
   * Yields the ImageViewerParam that the presenter reads the message id from and writes the viewed
   * flag to.
   */
  private final javax.inject.Provider<ImageViewerParam> imageParamProvider;

  /**
   * Supplies the use case the presenter calls for both the open-after-download path and the
   * permission-gated decrypt path.
   */
  private final javax.inject.Provider<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider;

  private final javax.inject.Provider<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider;

  /**
   * The LinkRepository here is the one the presenter uses to request storage permission.
   */
  private final javax.inject.Provider<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider;

  private final javax.inject.Provider<MessageProfileUseCase> senderProfileUseCaseProvider;

  /**
   * Keeps each provider as given; none of them are checked for null here.
   */
  public ImageViewerPresenterFactory(
      javax.inject.Provider<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.inject.Provider<ImageViewerParam> imageParamProvider,
      javax.inject.Provider<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.inject.Provider<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.inject.Provider<MessageProfileUseCase> senderProfileUseCaseProvider) {
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
    this.viewProvider = viewProvider;
    this.imageParamProvider = imageParamProvider;
    this.attachmentUseCaseProvider = attachmentUseCaseProvider;
    this.pathUseCaseProvider = pathUseCaseProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.senderProfileUseCaseProvider = senderProfileUseCaseProvider;
  }

  /**
   * Entry point used through the Factory interface; delegates to createPresenter.
   */
  @Override
  public ImageViewerPresenter get() {
    return createPresenter();
  }

  /**
   * Static creation with the same argument order as the constructor, so callers need not call new.
   */
  public static ImageViewerPresenterFactory create(
      javax.inject.Provider<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.inject.Provider<ImageViewerParam> imageParamProvider,
      javax.inject.Provider<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.inject.Provider<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.inject.Provider<MessageProfileUseCase> senderProfileUseCaseProvider) {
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
   * Calls get() on each provider exactly once, in constructor argument order from the message use
   * case to the profile use case, and passes the results straight through.
   */
  public static ImageViewerPresenter newInstance(
      javax.inject.Provider<com.evnevik.domain.messaging.usecase.GetMessageUseCase> loadMessageUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> viewProvider,
      javax.inject.Provider<ImageViewerParam> imageParamProvider,
      javax.inject.Provider<com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase> attachmentUseCaseProvider,
      javax.inject.Provider<com.evnevik.domain.messaging.attachment.MediaPathResolver> pathUseCaseProvider,
      javax.inject.Provider<com.evnevik.mvp.core.LinkRepository> permissionManagerProvider,
      javax.inject.Provider<MessageProfileUseCase> senderProfileUseCaseProvider) {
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
   * Passes the stored providers to newInstance, so each call builds a new presenter with values
   * taken from the providers at that moment.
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
