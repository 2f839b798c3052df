/*
 * Builds StickersPreviewViewModel for Dagger from four providers held since construction. Every
 * get call asks each provider for an instance and creates a new view model, so this factory caches
 * nothing itself. Whether the dependencies are shared depends on the providers. create is a static
 * way to build the same factory.
 */
package com.evnevik.mvp.v2.stickers.preview;

import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.interactors.AddStickerPackUseCase;
import com.evnevik.domain.stickers.interactors.InstallStickerPackUseCase;
import com.evnevik.domain.stickers.interactors.RemoveStickerPackFilesUseCase;

/**
 * Suppresses raw and unchecked warnings around the Provider fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickersPreviewViewModel_Factory implements dagger.internal.Factory<StickersPreviewViewModel> {
  // Providers are stored rather than resolved, so dependencies are fetched only when get runs.
  private final javax.inject.Provider<InstallStickerPackUseCase> installStickerPackUseCaseProvider;
  private final javax.inject.Provider<AddStickerPackUseCase> addStickerPackUseCaseProvider;
  private final javax.inject.Provider<RemoveStickerPackFilesUseCase> removeStickerPackFilesUseCaseProvider;
  private final javax.inject.Provider<StickerPathProvider> stickerPathProviderProvider;

  public StickersPreviewViewModel_Factory(
      javax.inject.Provider<InstallStickerPackUseCase> installStickerPackUseCaseProvider,
      javax.inject.Provider<AddStickerPackUseCase> addStickerPackUseCaseProvider,
      javax.inject.Provider<RemoveStickerPackFilesUseCase> removeStickerPackFilesUseCaseProvider,
      javax.inject.Provider<StickerPathProvider> stickerPathProviderProvider) {
    this.installStickerPackUseCaseProvider = installStickerPackUseCaseProvider;
    this.addStickerPackUseCaseProvider = addStickerPackUseCaseProvider;
    this.removeStickerPackFilesUseCaseProvider = removeStickerPackFilesUseCaseProvider;
    this.stickerPathProviderProvider = stickerPathProviderProvider;
  }

  @Override
  public StickersPreviewViewModel get() {
    // Arguments follow the view model constructor's order: install, add, remove files, path
    // provider. All four types differ, so a swapped pair fails to compile.
    return new StickersPreviewViewModel(installStickerPackUseCaseProvider.get(),
        addStickerPackUseCaseProvider.get(), removeStickerPackFilesUseCaseProvider.get(),
        stickerPathProviderProvider.get());
  }

  // Equivalent to the constructor, taking the providers in the same order.
  public static StickersPreviewViewModel_Factory create(
      javax.inject.Provider<InstallStickerPackUseCase> installStickerPackUseCaseProvider,
      javax.inject.Provider<AddStickerPackUseCase> addStickerPackUseCaseProvider,
      javax.inject.Provider<RemoveStickerPackFilesUseCase> removeStickerPackFilesUseCaseProvider,
      javax.inject.Provider<StickerPathProvider> stickerPathProviderProvider) {
    return new StickersPreviewViewModel_Factory(installStickerPackUseCaseProvider,
        addStickerPackUseCaseProvider, removeStickerPackFilesUseCaseProvider,
        stickerPathProviderProvider);
  }
}
