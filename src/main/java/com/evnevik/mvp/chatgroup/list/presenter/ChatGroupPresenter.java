/*
 * Drives the chat group list screen. restoreState restores or creates the list view model and
 * binds it and this presenter to the view. Each onResume loads conversations once in local-only
 * mode and subscribes to conversation and incoming message updates, and each update reloads the
 * whole list. Results are sorted newest first, mapped to item models and written into the view
 * model, which is also the only saved state. onPause disposes all three use cases.
 */
package com.evnevik.mvp.chatgroup.list.presenter;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractor;
import com.evnevik.domain.conversation.interactor.LocalConversations;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListItemViewModel;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ChatGroupPresenter extends LifecyclePresenter<ChatGroupListView>
		implements ChatGroupListView.ChatGroupListViewListener {

	private final LocalConversations  conversationInteractor;
	private final IncomingConversationUpdatesInteractor conversationUpdateUseCase;
	private final LoadConversationsUseCase statusUseCase;
	/**
	 * Read once at construction; when null, loadConversations returns at once, so the list keeps
	 * its restored items.
	 */
	private final String              accountId;
	private final RelativeDateFormatter   formatter;

	/**
	 * Assigned only in restoreState, so restoreState must run before any load result reaches the
	 * callback, which writes into this model.
	 */
	private ChatGroupListViewModel viewModel;

	public ChatGroupPresenter(ChatGroupListView view, LocalConversations interactor,
			AccountRepository accountRepository, RelativeDateFormatter formatter, IncomingConversationUpdatesInteractor conversationUpdateUseCase, LoadConversationsUseCase statusUseCase) {
		super(view);
		this.conversationInteractor = interactor;
		this.accountId = accountRepository.getActiveAccountId();
		this.formatter = formatter;
		this.conversationUpdateUseCase = conversationUpdateUseCase;
		this.statusUseCase = statusUseCase;
	}

	@Override public void restoreState(Map<String, Serializable> state) {
		super.restoreState(state);
		if (state != null) {
			// A saved model replaces the current one; a missing key or a null value falls through
			// to a fresh model below.
			viewModel = (ChatGroupListViewModel) state.get(StateKeys.viewModelKey);
		}
		if (viewModel == null) {
			viewModel = new ChatGroupListViewModel();
		}
		// Rebinding happens on every restore, including for a model taken from saved state, so
		// model and view both point at this presenter.
		viewModel.setListener(this);
		getView().setViewModel(viewModel);
		getView().setListener(this);
	}

	@Override public void onResume() {
		super.onResume();

		getView().refresh();
		// One load now; the two subscriptions below then reload on each pushed update until
		// onPause disposes them.
		loadConversations();
		subscribeConversationUpdates();
		subscribeStatusUpdates();
	}

	/**
	 * Disposes all three use cases, which ends the subscriptions started in onResume.
	 */
	@Override public void onPause() {
		super.onPause();
		conversationInteractor.dispose();
		conversationUpdateUseCase.dispose();
		statusUseCase.dispose();
	}

	@Override public Map<String, Serializable> saveState() {
		// Saves only the view model; a null model is stored as null, which restoreState turns into
		// a fresh model.
		return Collections.singletonMap(StateKeys.viewModelKey, viewModel);
	}

	@Override public void onGroupSelected(final ChatGroupListItemViewModel item) {
		timber.log.Timber.d("item clicked: %s", item.getTitle());
		getView().onChatSelected(item.getConversationId());
	}

	@Override public void onGroupOverflowClicked(final ChatGroupListItemViewModel item) {
		timber.log.Timber.d("item overflow clicked: %s", item.getTitle());
		getView().openGroupDetails(item.getConversationId());
	}

	@Override public void onCreateGroupClicked() {
		getView().openCreateGroup();
	}


	private void subscribeStatusUpdates() {
		// Any incoming message, whatever its content, causes a full local reload; errors are only
		// logged.
		statusUseCase.execute(new CallbackSubscriber<IncomingMessage>() {
			@Override public void onNext(IncomingMessage o) {
				handleStatusUpdate(o);
			}
			public void handleStatusUpdate(IncomingMessage message) {
				loadConversations();
			}

			@Override public void handleError(Throwable exception) {
				timber.log.Timber.i(exception);
			}
		});
	}

	private void subscribeConversationUpdates() {
		// Each updated conversation triggers a full reload rather than a change to one item;
		// errors go to the crash reporter with a fixed message only.
		conversationUpdateUseCase.execute(new CallbackSubscriber<Conversation>() {
			@Override public void onNext(Conversation o) {
				handleConversationUpdate(o);
			}
			public void handleConversationUpdate(Conversation result) {
				timber.log.Timber.d("Updating conversation: %s", result);
				loadConversations();
			}

			@Override public void handleError(Throwable exception) {
				com.j.core.report.CrashReporter.report("Received unexpected exception from conversation update use case");
			}
		});
	}

	private void loadConversations() {
		if (accountId == null) return;

		conversationInteractor.execute(
				new LocalConversations.LocalConversationsParams((
						LocalConversations.LocalLoadMode.LOCAL_ONLY)),
				new LoadConversationsCallback()
		);
	}



	private List<ChatGroupListItemViewModel> toItemModels(final List<Conversation> conversations) {
		final ChatGroupPresenter presenter = this;
		// Sorting runs before mapping because the item models are built without the sort date.
		return Stream.of(conversations)
		             .sorted(new Comparator<Conversation>() {
			             @Override public int compare(final Conversation o1, final Conversation o2) {
				             return ChatGroupPresenter.compareConversations(o1, o2);
			             }
		             })
		             .map((Function<Conversation, ChatGroupListItemViewModel>) conversation -> presenter.toItemModel(conversation))
		             .toList();
	}

	// Newest conversations first
	private static int compareConversations(final Conversation lhs, final Conversation rhs) {
		// Swapping the operands reverses natural order: for sort dates 10 and 30, comparing 30 to
		// 10 is positive, so the conversation dated 30 comes first.
		return rhs.getSortDate().compareTo(lhs.getSortDate());
	}

	private ChatGroupListItemViewModel toItemModel(Conversation conversation) {
		final String title = conversation.getName();
		final String lastMessageTime = formatter.formatMessageTime(conversation);
		// Names come from findProfiles with the active account id, while the profiles list below
		// comes from getProfiles without it; only first names are kept.
		final List<String> interlocutorNames = Stream.of(conversation.findProfiles(accountId))
		                                             .map((Function<Profile, String>) Profile::getFirstName)
		                                             .toList();
		final List<SimpleProfile> profiles = Stream.of(conversation.getProfiles())
		                                             .map((Function<Profile, SimpleProfile>) ProfileMapper::toDomainAccount)
		                                             .toList();


		return new ChatGroupListItemViewModel(
				conversation.getId(), title, interlocutorNames, profiles, lastMessageTime, conversation.getAvatarUrl());
	}


	private class LoadConversationsCallback extends CallbackSubscriber<List<Conversation>> {

		@Override public void onNext(List<Conversation> o) {
			showConversations(o);
		}

		public void showConversations(List<Conversation> availableConversations) {
			// A result with 0 conversations shows the empty state in place of the list.
			viewModel.setEmpty(availableConversations.isEmpty());
			// The refresh flag is cleared only on success, and items are replaced as a whole in
			// newest-first order.
			viewModel.setRefreshing(false);
			viewModel.setItems(toItemModels(availableConversations));
		}

		@Override public void handleError(Throwable exception) {
			// On failure the empty state is cleared, while the refresh flag and items keep their
			// previous values and the view reports the error.
			viewModel.setEmpty(false);
			getView().showError(exception);
		}
	}

	private interface StateKeys {
		/**
		 * The key is derived from the nested interface's canonical name, so saveState and
		 * restoreState use the same string.
		 */
		String viewModelKey = StateKeys.class.getCanonicalName() + ".VIEW_MODEL";
	}
}
