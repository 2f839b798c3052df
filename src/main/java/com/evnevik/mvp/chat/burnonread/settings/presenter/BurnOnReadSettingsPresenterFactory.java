/*
 * Dagger factory that builds a BurnOnReadSettingsPresenter from nine providers. get delegates to
 * createPresenter, which passes the stored providers to the static newInstance. newInstance calls
 * get() on each provider and passes the results in the order of the presenter's constructor
 * parameters. create is the static way to build the factory itself, and every get call constructs
 * a new presenter.
 */
package com.evnevik.mvp.chat.burnonread.settings.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.burnonread.DisableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.EnableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.ToggleBurnOnReadUseCase;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;

import javax.inject.Provider;

public final class BurnOnReadSettingsPresenterFactory implements Factory<BurnOnReadSettingsPresenter> {
   /**
    * Each provider is kept rather than its value, so no provider's get() runs until a presenter is
    * requested.
    */
   private final Provider<BurnOnReadSettingsView> viewProvider;
   private final Provider<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider;
   private final Provider<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider;
   private final Provider<EnableBurnOnReadUseCase> shareFilesUseCaseProvider;
   private final Provider<GetConversation> loadConversationDetailsUseCaseProvider;
   private final Provider<BurnOnReadSettingsParam> paramProvider;
   private final Provider<BurnOnReadPresenter> burnOnReadPresenterProvider;
   private final Provider<BurnOnReadViewModel> burnOnReadViewModelProvider;
   /**
    * The only String dependency; it fills the presenter's currentProfileId argument.
    */
   private final Provider<String> currentProfileIdProvider;

   @Override
   public BurnOnReadSettingsPresenter get() {
      return this.createPresenter();
   }

   /**
    * Passes all nine stored providers unchanged, in the same order as newInstance declares them.
    */
   public BurnOnReadSettingsPresenter createPresenter() {
      return newInstance(this.viewProvider, this.shareMessagesUseCaseProvider, this.shareImagesVideosUseCaseProvider, this.shareFilesUseCaseProvider, this.loadConversationDetailsUseCaseProvider, this.paramProvider, this.burnOnReadPresenterProvider, this.burnOnReadViewModelProvider, this.currentProfileIdProvider);
   }

   /**
    * Stores the providers without calling them; construction work is deferred to get.
    */
   public BurnOnReadSettingsPresenterFactory(Provider<BurnOnReadSettingsView> viewProvider, Provider<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider, Provider<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider, Provider<EnableBurnOnReadUseCase> shareFilesUseCaseProvider, Provider<GetConversation> loadConversationDetailsUseCaseProvider, Provider<BurnOnReadSettingsParam> paramProvider, Provider<BurnOnReadPresenter> burnOnReadPresenterProvider, Provider<BurnOnReadViewModel> burnOnReadViewModelProvider, Provider<String> currentProfileIdProvider) {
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
    * Resolves each provider once per call and passes the values positionally. The argument order
    * must follow the presenter constructor, with the view first and currentProfileId last.
    */
   public static BurnOnReadSettingsPresenter newInstance(Provider<BurnOnReadSettingsView> view, Provider<ToggleBurnOnReadUseCase> shareMessagesUseCase, Provider<DisableBurnOnReadUseCase> shareImagesVideosUseCase, Provider<EnableBurnOnReadUseCase> shareFilesUseCase, Provider<GetConversation> loadConversationDetailsUseCase, Provider<BurnOnReadSettingsParam> param, Provider<BurnOnReadPresenter> burnOnReadPresenter, Provider<BurnOnReadViewModel> burnOnReadViewModel, Provider<String> currentProfileId) {
      return new BurnOnReadSettingsPresenter(view.get(), shareMessagesUseCase.get(), shareImagesVideosUseCase.get(), shareFilesUseCase.get(), loadConversationDetailsUseCase.get(), param.get(), burnOnReadPresenter.get(), burnOnReadViewModel.get(), currentProfileId.get());
   }

   /**
    * Builds the factory from the same nine providers, in the same order as the constructor.
    */
   public static BurnOnReadSettingsPresenterFactory create(Provider<BurnOnReadSettingsView> viewProvider, Provider<ToggleBurnOnReadUseCase> shareMessagesUseCaseProvider, Provider<DisableBurnOnReadUseCase> shareImagesVideosUseCaseProvider, Provider<EnableBurnOnReadUseCase> shareFilesUseCaseProvider, Provider<GetConversation> loadConversationDetailsUseCaseProvider, Provider<BurnOnReadSettingsParam> paramProvider, Provider<BurnOnReadPresenter> burnOnReadPresenterProvider, Provider<BurnOnReadViewModel> burnOnReadViewModelProvider, Provider<String> currentProfileIdProvider) {
      return new BurnOnReadSettingsPresenterFactory(viewProvider, shareMessagesUseCaseProvider, shareImagesVideosUseCaseProvider, shareFilesUseCaseProvider, loadConversationDetailsUseCaseProvider, paramProvider, burnOnReadPresenterProvider, burnOnReadViewModelProvider, currentProfileIdProvider);
   }
}
