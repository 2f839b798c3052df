/*
 * Dagger factory that builds a StickerPickerPresenter from four providers. get delegates to
 * createPresenter, which passes the stored providers to the static newInstance. newInstance calls
 * get on each provider at that moment, so every request for a presenter resolves the view, both
 * use cases and the mapper again. create only wraps the providers; none of them is read until a
 * presenter is requested.
 */
package com.evnevik.mvp.chat.sticker;

import com.evnevik.domain.messaging.usecase.SendStickerUseCase;
import com.evnevik.domain.stickers.interactors.GetStickerPacksUseCase;
import com.evnevik.mvp.chat.view.contract.StickerPackMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerPickerPresenterFactory implements Factory<StickerPickerPresenter> {
  private final Provider<StickerPickerView> viewProvider;
  private final Provider<GetStickerPacksUseCase> fetchUseCaseProvider;
  private final Provider<StickerPackMapper> stickerFactoryProvider;
  private final Provider<SendStickerUseCase> sendUseCaseProvider;

  public StickerPickerPresenterFactory(Provider<StickerPickerView> viewProvider,
      Provider<GetStickerPacksUseCase> fetchUseCaseProvider,
      Provider<StickerPackMapper> stickerFactoryProvider,
      Provider<SendStickerUseCase> sendUseCaseProvider) {


    this.viewProvider = viewProvider;
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    this.stickerFactoryProvider = stickerFactoryProvider;
    this.sendUseCaseProvider = sendUseCaseProvider;
  }

  public StickerPickerPresenter createPresenter() {
    return newInstance(viewProvider,
        fetchUseCaseProvider, stickerFactoryProvider, sendUseCaseProvider);
  }

  public static StickerPickerPresenter newInstance(Provider<StickerPickerView> viewProvider,
                                                   Provider<GetStickerPacksUseCase> fetchUseCaseProvider,
                                                   Provider<StickerPackMapper> stickerFactoryProvider,
                                                   Provider<SendStickerUseCase> sendUseCaseProvider) {
    // Provider results must follow the presenter constructor order: view, fetch use case, mapper,
    // send use case.
    return new StickerPickerPresenter(viewProvider.get(),
        fetchUseCaseProvider.get(), stickerFactoryProvider.get(), sendUseCaseProvider.get());
  }

  @Override
  public StickerPickerPresenter get() {
    return createPresenter();
  }

  public static StickerPickerPresenterFactory create(Provider<StickerPickerView> viewProvider,
      Provider<GetStickerPacksUseCase> fetchUseCaseProvider,
      Provider<StickerPackMapper> stickerFactoryProvider,
      Provider<SendStickerUseCase> sendUseCaseProvider) {
    return new StickerPickerPresenterFactory(viewProvider,
        fetchUseCaseProvider, stickerFactoryProvider, sendUseCaseProvider);
  }
}
