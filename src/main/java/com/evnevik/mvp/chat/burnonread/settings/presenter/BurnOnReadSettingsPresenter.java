/*
 * Backs a settings screen that shows and changes three per-conversation sharing permissions for
 * the current profile. restoreState has to run first, because it creates the view model and hands
 * the view that model, this presenter as toggle listener, the shared burn-on-read view model and
 * the navigation listener. onResume loads the conversation, copies the current profile's three
 * flags into the view model and passes the burn time to BurnOnReadPresenter. Each user toggle runs
 * one use case with the conversation id and the new value, and a callback from
 * createUpdateCallback drives the loading flag and reverts the allowed flag on failure. start
 * stops the shared presenter and disposes all four use cases.
 */
package com.evnevik.mvp.chat.burnonread.settings.presenter;

import androidx.lifecycle.MutableLiveData;

import com.evnevik.domain.burnonread.BurnOnReadShareChangeParam;
import com.evnevik.domain.burnonread.DisableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.EnableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.ToggleBurnOnReadUseCase;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.chat.burnonread.settings.viewmodel.BurnOnReadSettingsViewModel;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Reacts to a switch only when isUser is true; with false each toggle handler does nothing at all,
 * not even logging.
 */
public final class BurnOnReadSettingsPresenter extends LifecyclePresenter<BurnOnReadSettingsView>
        implements BurnOnReadSettingsView.ToggleListener {

    // Holds the key under which the view model is kept in the saved state.
    private interface ViewModelKeys {
        final class KeyHolder {
            /**
             * Class.getName on the nested interface gives the binary name, so the key reads
             * "...BurnOnReadSettingsPresenter$ViewModelKeys.VIEW_MODEL".
             */
            private static final String KEY = ViewModelKeys.class.getName() + ".VIEW_MODEL";

            static final ViewModelKeys.KeyHolder INSTANCE = new ViewModelKeys.KeyHolder();

            /**
             * The private constructor leaves INSTANCE as the only holder, reached through the
             * interface constant below.
             */
            private KeyHolder() {
            }

            public final String getKey() {
                return KEY;
            }
        }

        ViewModelKeys.KeyHolder INSTANCE = ViewModelKeys.KeyHolder.INSTANCE;
    }

    /**
     * Each toggle uses one use case: shareMessagesUseCase for copy-and-share messages,
     * shareImagesVideosUseCase for images and videos, and shareFilesUseCase for files.
     */
    private final ToggleBurnOnReadUseCase shareMessagesUseCase;
    private final DisableBurnOnReadUseCase shareImagesVideosUseCase;
    private final EnableBurnOnReadUseCase shareFilesUseCase;
    private final GetConversation loadConversationDetailsUseCase;
    private final BurnOnReadSettingsParam param;
    private final BurnOnReadPresenter burnOnReadPresenter;
    private final BurnOnReadViewModel burnOnReadViewModel;
    /**
     * Looked up in the loaded conversation to find the profile whose flags the switches show.
     */
    private final String currentProfileId;
    /**
     * Null until restoreState runs; the toggle handlers, bindConversation and saveState all read
     * it.
     */
    private BurnOnReadSettingsViewModel viewModel;

    public BurnOnReadSettingsPresenter(final BurnOnReadSettingsView view,
                                       final ToggleBurnOnReadUseCase
                                               burnOnReadShareMessagesAllowanceChangeUseCase,
                                       final DisableBurnOnReadUseCase
                                               burnOnReadShareImagesVideosAllowanceChangeUseCase,
                                       final EnableBurnOnReadUseCase
                                               burnOnReadShareFilesAllowanceChangeUseCase,
                                       final GetConversation loadConversationDetailsUseCase,
                                       final BurnOnReadSettingsParam param,
                                       final BurnOnReadPresenter burnOnReadPresenter,
                                       final BurnOnReadViewModel burnOnReadViewModel,
                                       final String currentProfileId) {
        super(view);
        this.shareMessagesUseCase = burnOnReadShareMessagesAllowanceChangeUseCase;
        this.shareImagesVideosUseCase = burnOnReadShareImagesVideosAllowanceChangeUseCase;
        this.shareFilesUseCase = burnOnReadShareFilesAllowanceChangeUseCase;
        this.loadConversationDetailsUseCase = loadConversationDetailsUseCase;
        this.param = param;
        this.burnOnReadPresenter = burnOnReadPresenter;
        this.burnOnReadViewModel = burnOnReadViewModel;
        this.currentProfileId = currentProfileId;
    }

    /**
     * Builds a fresh view model and wires the view. The conversation id is set on the shared view
     * model before the view receives it.
     */
    @Override
    public void restoreState(Map<String, Serializable> savedState) {
        super.restoreState(savedState);
        this.viewModel = new BurnOnReadSettingsViewModel();
        this.burnOnReadViewModel.setCurrentConversationId(param.getConversationId());
        this.getView().setViewModel(this.viewModel);
        this.getView().setToggleListener(this);
        this.getView().setChatViewModel(this.burnOnReadViewModel);
        this.getView().setNavigationListener(burnOnReadPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        burnOnReadPresenter.subscribe();
        loadConversation();
    }

    private void loadConversation() {
        // Only a delivered conversation changes the screen. An error goes to Timber.e and leaves the
        // view model as it was.
        loadConversationDetailsUseCase.execute(new GetConversation.GetConversationParams(param.getConversationId(),false), new CallbackSubscriber<Conversation>() {
            @Override
            public void onNext(Conversation conversation) {
                super.onNext(conversation);
                BurnOnReadSettingsPresenter.this.bindConversation(conversation);
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Could not load conversation details");
            }
        });
    }

    /**
     * Calls stop on the shared presenter and dispose on each of the four use cases, including the
     * one loadConversation runs.
     */
    @Override
    public void start() {
        super.start();
        burnOnReadPresenter.stop();

        shareMessagesUseCase.dispose();
        shareImagesVideosUseCase.dispose();
        shareFilesUseCase.dispose();
        loadConversationDetailsUseCase.dispose();
    }

    @Override
    public Map<String, Serializable> saveState() {
        Map<String, Serializable> singletonMap = Collections.singletonMap(ViewModelKeys.KeyHolder.INSTANCE.getKey(),
                this.viewModel);
        
        return singletonMap;
    }

    @Override
    public void onCopyAndShareMessagesChanged(boolean isChecked, boolean isUser) {
        if (isUser) {
            Timber.d("onAllowCopyAndShareMessagesCheckChange " + isChecked);
            ToggleBurnOnReadUseCase toggleUseCase = shareMessagesUseCase;
            BurnOnReadShareChangeParam changeParam = new BurnOnReadShareChangeParam(param.getConversationId(), isChecked);
            MutableLiveData copyAndShareMessagesLoading = viewModel.getCopyAndShareMessagesLoading();
            MutableLiveData copyAndShareMessagesAllowed = viewModel.getCopyAndShareMessagesAllowed();

            toggleUseCase.execute(
                    changeParam,
                    createUpdateCallback(copyAndShareMessagesLoading, copyAndShareMessagesAllowed, isChecked)
            );
        }
    }

    @Override
    public void onShareImagesVideosChanged(boolean isChecked, boolean isUser) {
        if (isUser) {
            Timber.d("onAllowShareImagesVideosCheckChange " + isChecked);

            viewModel.getShareImagesVideosLoading().setValue(true);

            DisableBurnOnReadUseCase disableUseCase = shareImagesVideosUseCase;
            BurnOnReadShareChangeParam changeParam = new BurnOnReadShareChangeParam(param.getConversationId(), isChecked);
            MutableLiveData shareImagesVideosLoading = viewModel.getShareImagesVideosLoading();
            MutableLiveData shareImagesVideosAllowed = viewModel.getShareImagesVideosAllowed();

            disableUseCase.execute(
                    changeParam,
                    createUpdateCallback(shareImagesVideosLoading, shareImagesVideosAllowed, isChecked)
            );
        }

    }

    @Override
    public void onShareFilesChanged(boolean isChecked, boolean isUser) {
        if (isUser) {
            Timber.d("onAllowShareFilesCheckChange " + isChecked);
            viewModel.getShareFilesLoading().setValue(true);

            EnableBurnOnReadUseCase enableUseCase = shareFilesUseCase;
            BurnOnReadShareChangeParam changeParam = new BurnOnReadShareChangeParam(param.getConversationId(), isChecked);
            MutableLiveData shareFilesLoading = viewModel.getShareFilesLoading();
            MutableLiveData shareFilesAllowed = viewModel.getShareFilesAllowed();

            enableUseCase.execute(
                    changeParam,
                    createUpdateCallback(shareFilesLoading, shareFilesAllowed, isChecked)
            );
        }

    }

    /**
     * Sets the three allowed flags only when the conversation contains a profile with
     * currentProfileId. Otherwise the switches keep their previous values.
     */
    private void bindConversation(Conversation conversation) {
        com.annimon.stream.Optional<Profile> currentProfileOptional = conversation.findProfileOptional(this.currentProfileId);
        if (currentProfileOptional.isPresent()) {
            Profile currentProfile = currentProfileOptional.get();
            this.viewModel.getCopyAndShareMessagesAllowed().setValue(currentProfile.isCopyAndShareMessagesEnabled());
            this.viewModel.getShareFilesAllowed().setValue(currentProfile.isShareFilesEnabled());
            this.viewModel.getShareImagesVideosAllowed().setValue(currentProfile.isShareImagesAndVideosEnabled());
        }

        // Outside the profile check, so the burn time reaches BurnOnReadPresenter even when the
        // profile is missing.
        this.burnOnReadPresenter.onBurnTimeSelected(conversation.getBurnOnReadTime());
    }

    // Marks the change as in progress until it completes; on failure the toggle is reverted and the error shown.
    private CallbackSubscriber<kotlin.Unit> createUpdateCallback(final MutableLiveData<Boolean> loadingState, final MutableLiveData<Boolean> allowedState, final boolean allowed) {
        // The loading flag turns true as soon as the callback is built, before the caller hands it
        // to execute.
        loadingState.setValue(true);
        return new CallbackSubscriber<kotlin.Unit>() {

            @Override
            public void handleError(Throwable throwable) {
                // For example, with allowed true, a failure leaves allowedState false.
                allowedState.setValue(Boolean.valueOf(!allowed));
                loadingState.setValue(false);
                Timber.e(throwable, "error");
                // Shows the error after both flags are updated, so the view already holds the
                // reverted value.
                BurnOnReadSettingsPresenter.this.getView().showError(throwable);
            }

            @Override
            public void handleComplete() {
                super.handleComplete();
                // Completion clears only loadingState. allowedState keeps whatever value it had.
                loadingState.setValue(false);
            }
        };
    }

}
