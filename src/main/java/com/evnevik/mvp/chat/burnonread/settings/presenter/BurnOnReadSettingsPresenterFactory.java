package com.evnevik.mvp.chat.burnonread.settings.presenter;

import a.a.c_2;

import com.evnevik.domain.burnonread.DisableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.EnableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.ToggleBurnOnReadUseCase;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;

import javax.a.a_2;

/**
 * Each get() builds a new presenter. There is one provider per presenter constructor argument,
 * kept in the same order.
 */
public final class BurnOnReadSettingsPresenterFactory implements c_2<BurnOnReadSettingsPresenter> {
   private final a_2<BurnOnReadSettingsView> viewProvider;
   private final a_2<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider;
   private final a_2<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider;
   private final a_2<EnableBurnOnReadUseCase> shareFilesUseCaseProvider;
   private final a_2<GetConversation> loadConversationDetailsUseCaseProvider;
   private final a_2<BurnOnReadSettingsParam> paramProvider;
   private final a_2<BurnOnReadPresenter> burnOnReadPresenterProvider;
   private final a_2<BurnOnReadViewModel> burnOnReadViewModelProvider;
   private final a_2<String> currentProfileIdProvider;

   @Override
   public BurnOnReadSettingsPresenter get() {
      // Delegates to createPresenter, so every get() resolves all nine providers again.
      return this.createPresenter();
   }

   public BurnOnReadSettingsPresenter createPresenter() {
      return newInstance(this.viewProvider, this.shareMessagesUseCaseProvider, this.shareImagesVideosUseCaseProvider, this.shareFilesUseCaseProvider, this.loadConversationDetailsUseCaseProvider, this.paramProvider, this.burnOnReadPresenterProvider, this.burnOnReadViewModelProvider, this.currentProfileIdProvider);
   }

   public BurnOnReadSettingsPresenterFactory(a_2<BurnOnReadSettingsView> viewProvider, a_2<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider, a_2<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider, a_2<EnableBurnOnReadUseCase> shareFilesUseCaseProvider, a_2<GetConversation> loadConversationDetailsUseCaseProvider, a_2<BurnOnReadSettingsParam> paramProvider, a_2<BurnOnReadPresenter> burnOnReadPresenterProvider, a_2<BurnOnReadViewModel> burnOnReadViewModelProvider, a_2<String> currentProfileIdProvider) {
      this.viewProvider = viewProvider;
      this.shareMessagesUseCaseProvider = shareMessagesUseCaseProvider;
      this.shareImagesVideosUseCaseProvider = shareImagesVideosUseCaseProvider;
      this.shareFilesUseCaseProvider = shareFilesUseCaseProvider;
      this.loadConversationDetailsUseCaseProvider = loadConversationDetailsUseCaseProvider;
      this.paramProvider = paramProvider;
      this.burnOnReadPresenterProvider = burnOnReadPresenterProvider;
      this.burnOnReadViewModelProvider = burnOnReadViewModelProvider;
      this.currentProfileIdProvider = currentProfileIdProvider;
   }

   /**
    * Calls get() on every provider exactly once, then passes the results to the constructor in its
    * order. All but currentProfileId have distinct types, so most reorderings fail to compile.
    */
   public static BurnOnReadSettingsPresenter newInstance(a_2<BurnOnReadSettingsView> view, a_2<ToggleBurnOnReadUseCase> shareMessagesUseCase, a_2<DisableBurnOnReadUseCase> shareImagesVideosUseCase, a_2<EnableBurnOnReadUseCase> shareFilesUseCase, a_2<GetConversation> loadConversationDetailsUseCase, a_2<BurnOnReadSettingsParam> param, a_2<BurnOnReadPresenter> burnOnReadPresenter, a_2<BurnOnReadViewModel> burnOnReadViewModel, a_2<String> currentProfileId) {
      return new BurnOnReadSettingsPresenter(view.get(), shareMessagesUseCase.get(), shareImagesVideosUseCase.get(), shareFilesUseCase.get(), loadConversationDetailsUseCase.get(), param.get(), burnOnReadPresenter.get(), burnOnReadViewModel.get(), currentProfileId.get());
   }

   /**
    * Only stores the providers. Nothing is resolved until get() or createPresenter() is called.
    */
   public static BurnOnReadSettingsPresenterFactory create(a_2<BurnOnReadSettingsView> viewProvider, a_2<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider, a_2<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider, a_2<EnableBurnOnReadUseCase> shareFilesUseCaseProvider, a_2<GetConversation> loadConversationDetailsUseCaseProvider, a_2<BurnOnReadSettingsParam> paramProvider, a_2<BurnOnReadPresenter> burnOnReadPresenterProvider, a_2<BurnOnReadViewModel> burnOnReadViewModelProvider, a_2<String> currentProfileIdProvider) {
      return new BurnOnReadSettingsPresenterFactory(viewProvider, shareMessagesUseCaseProvider, shareImagesVideosUseCaseProvider, shareFilesUseCaseProvider, loadConversationDetailsUseCaseProvider, paramProvider, burnOnReadPresenterProvider, burnOnReadViewModelProvider, currentProfileIdProvider);
   }
}
