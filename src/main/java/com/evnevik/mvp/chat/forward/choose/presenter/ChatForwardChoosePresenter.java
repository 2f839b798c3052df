/*
 * Drives the screen where the user picks a conversation, a contact or one of their own logged-in
 * profiles as the target for forwarding messages, a shared file or shared text. restoreState must
 * run first: it creates the view model and registers this presenter as the view's listener, and
 * every later callback writes into that view model. Each onResume executes two loads whose
 * observers fill the view model independently: conversations and contacts are stored and then
 * filtered through filterItems, and logged-in profiles are ordered by onProfilesLoaded. A
 * conversation click forwards at once, while a contact click first creates a one-to-one
 * conversation and forwards when it arrives; both go through sendToConversation.
 */
package com.evnevik.mvp.chat.forward.choose.presenter;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.evnevik.domain.conversation.interactor.ConversationRequest;
import com.evnevik.domain.conversation.interactor.ConversationsWithContacts;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationsAndContacts;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.domain.profile.usecase.ProfileMetaDataUpdater;
import com.evnevik.mvp.avatar.model.ChatListItemMapper;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static kotlin.text.StringsKt.contains;
import static kotlin.text.StringsKt.isBlank;

public final class ChatForwardChoosePresenter extends LifecyclePresenter<ChooseView> implements ChooseView.ChooseListener {

    private final ChooseView view;
    private final List<OriginalMessageParam> originalMessageParams;
    private final SharedContent shareableFile;
    private final String sharedText;
    private final ConversationsWithContacts loadConversationsAndContactsUseCase;
    private final LoggedInUsersUseCase getAllLoggedInProfilesUseCase;
    private final ChatListItemMapper chatListViewModelFactory;
    private final String visibleProfileId;
    private final ProfileMetaDataUpdater setVisibleProfileUseCase;
    private final CreateConversationUseCase startConversationUseCase;
    private final Comparator<Profile> profileComparator;
    /**
     * Stays null until the first conversations-and-contacts result arrives, so filterItems does
     * nothing before then; each later result replaces it whole.
     */
    private ConversationsAndContacts conversationsAndContacts;
    /**
     * Created in restoreState, not in the constructor, so any observer callback or click handled
     * before restoreState would find it null.
     */
    private ChooseViewModel viewModel;

    public ChatForwardChoosePresenter(final ChooseView view,
                               final List<OriginalMessageParam> originalMessageParams,
                               final SharedContent shareableFile,
                               final String sharedText,
                               final ConversationsWithContacts loadConversationsAndContactsUseCase,
                               final LoggedInUsersUseCase getAllLoggedInProfilesUseCase,
                               final ChatListItemMapper chatListViewModelFactory,
                               final String visibleProfileId,
                               final ProfileMetaDataUpdater setVisibleProfileUseCase,
                               final CreateConversationUseCase startConversationUseCase) {
        super(view);
        this.view = view;
        this.originalMessageParams = originalMessageParams;
        this.shareableFile = shareableFile;
        this.sharedText = sharedText;
        this.loadConversationsAndContactsUseCase = loadConversationsAndContactsUseCase;
        this.getAllLoggedInProfilesUseCase = getAllLoggedInProfilesUseCase;
        this.chatListViewModelFactory = chatListViewModelFactory;
        this.visibleProfileId = visibleProfileId;
        this.setVisibleProfileUseCase = setVisibleProfileUseCase;
        this.startConversationUseCase = startConversationUseCase;
        // The comparator is fixed rather than injected, so contacts are always ordered by first
        // name.
        this.profileComparator = ProfileNameComparator.INSTANCE;
    }

    @Override
    public void restoreState(final Map<String, Serializable> savedState) {
        // The view model and listener are wired before super.restoreState so that nothing the base
        // class triggers can reach a view without them.
        viewModel = new ChooseViewModel(this);
        view.setViewModel(viewModel);
        view.setListener(this);
        super.restoreState(savedState);
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing is persisted: the filter query and the loaded lists are rebuilt from the use
        // cases on the next resume.
        return Collections.emptyMap();
    }

    @Override
    public void start() {
        // The three use cases are disposed on every start, and onResume then executes the two
        // loading ones again, so each resume subscribes new observers.
        loadConversationsAndContactsUseCase.dispose();
        getAllLoggedInProfilesUseCase.dispose();
        startConversationUseCase.dispose();
        super.start();
    }

    @Override
    public void onResume() {
        // The two loads are independent: one fills contacts and conversations, the other fills
        // profiles, and neither waits for the other.
        loadConversationsAndContactsUseCase.execute(conversationsObserver());
        getAllLoggedInProfilesUseCase.execute(profilesObserver());
    }

    @Override
    public void onFilterValueChanged(final String query) {
        Timber.d("onFilterValueChanged %s", query);
        // Filtering always starts from the full stored result, so deleting characters from the
        // query brings items back.
        filterItems(query);
    }

    @Override
    public void onConversationClick(final ForwardConversation simpleChatListItemViewModel) {
        Timber.d("onConversationClick %s", simpleChatListItemViewModel.getConversationId());
        // Unlike a contact click, this forwards straight away with no loading state, because the
        // conversation already exists.
        sendToConversation(simpleChatListItemViewModel.getConversationId());
    }

    @Override
    public void onContactClick(final SubtitledContactViewModel contactListItemViewModel) {
        Timber.d("onContactClick %s", contactListItemViewModel.getProfile().getName());

        // Loading is cleared in conversationObserver's error path; the success path goes on to
        // forward to the new conversation.
        viewModel.setLoading(true);
        startConversationUseCase.execute(ConversationRequest.ofOneToOne(contactListItemViewModel.getProfile()),
                conversationObserver());
    }

    @Override
    public void onProfileChanged(final SubtitledContactViewModel contactListItemViewModel) {
        // After the visible profile is switched, the view is handed both the message params and
        // the file.
        setVisibleProfileUseCase.updateMetaData(contactListItemViewModel.getProfile().getId());

        view.forwardFileOrParams(originalMessageParams, shareableFile);
    }

    /**
     * Precedence is file, then text, then messages: with a valid file and text "hi" only the file
     * is sent, and with null or whitespace-only text the original messages are forwarded.
     */
    private void sendToConversation(final String conversationId) {
        if (shareableFile.isValid()) {
            view.forwardFile(shareableFile, conversationId);
        } else if (sharedText == null || isBlank(sharedText)) {
            view.forwardMessages(originalMessageParams, conversationId);
        } else {
            view.forwardText(sharedText, conversationId);
        }
    }

    /**
     * True in exactly the cases where sendToConversation would take its first or second branch, so
     * it is false only when original messages would be forwarded; each contact and profile item is
     * built with this flag.
     */
    private boolean canForwardDirectly() {
        return shareableFile.isValid() || !(this.sharedText == null || isBlank(this.sharedText));
    }

    /**
     * The query is matched as a case-insensitive substring, so the empty query matches every item
     * and filterItems("") shows the full lists.
     */
    private void filterItems(final String query) {
        //filter contacts
        if (conversationsAndContacts != null) {
            // Contacts are sorted by name before mapping and filtering, and a contact is kept if
            // the query appears in either its name or its handle.
            final List<SubtitledContactViewModel> contacts = Stream.of(conversationsAndContacts.getContacts())
                    .sorted(profileComparator)
                    .map(new Function<Profile, SubtitledContactViewModel>() {
                        @Override
                        public SubtitledContactViewModel apply(final Profile profile) {
                            return new SubtitledContactViewModel(profile, canForwardDirectly());
                        }
                    })
                    .filter(new Predicate<SubtitledContactViewModel>() {
                        @Override
                        public boolean test(final SubtitledContactViewModel it) {
                            return contains(it.getProfile().getName(), query, true)
                                    || contains(it.getProfile().getHandle(), query, true);
                        }
                    })
                    .toList();
            viewModel.setContacts(contacts);

            //filter conversations
            final List<ForwardConversation> conversations = Stream.of(conversationsAndContacts.getConversations())
                    .filter(new Predicate<Conversation>() {
                        @Override
                        public boolean test(final Conversation it) {
                            // A group is kept even with no messages, but a one-to-one conversation
                            // is dropped until it has a last message.
                            return it.isGroup() || it.hasLastMessage();
                        }
                    })
                    .filter(new Predicate<Conversation>() {
                        @Override
                        public boolean test(final Conversation it) {
                            return it.hasValidMembers();
                        }
                    })
                    .sorted(new ConversationComparator())
                    .map(new Function<Conversation, ForwardConversation>() {
                        @Override
                        public ForwardConversation apply(final Conversation it) {
                            // Each item is built relative to the currently visible profile, which
                            // the mapper receives for every conversation.
                            return chatListViewModelFactory.toForwardItem(it, visibleProfileId);
                        }
                    })
                    .filter(new Predicate<ForwardConversation>() {
                        @Override
                        public boolean test(final ForwardConversation it) {
                            // Conversations are matched on their title only, unlike contacts,
                            // which also match on handle.
                            return contains(it.getTitle(), query, true);
                        }
                    })
                    .toList();
            viewModel.setConversations(conversations);
        }
    }

    /**
     * Profiles go into their own list in the view model, separate from the contacts filled by
     * filterItems, and are never filtered by the query.
     */
    private void updateItems(final List<SubtitledContactViewModel> items) {
        viewModel.setProfiles(items);
    }

    /**
     * Reads only the first message param, so the list must be non-empty or get(0) throws; the
     * metadata update is skipped when the initiator is already the visible profile.
     */
    public void ensureInitiatorProfileVisible() {
        if (!visibleProfileId.equals(originalMessageParams.get(0).getInitiatorProfileId())) {
            setVisibleProfileUseCase.updateMetaData(originalMessageParams.get(0)
                    .getInitiatorProfileId());
        }
    }

    private CallbackSubscriber conversationsObserver() {
        return new CallbackSubscriber<ConversationsAndContacts>() {

            @Override
            public void onNext(final ConversationsAndContacts conversationsAndContactsResult) {
                onConversationsAndContactsLoaded(conversationsAndContactsResult);
            }

            @Override
            public void handleError(final Throwable e) {
                // On error the previous lists stay on screen; only a log entry is written.
                Timber.e(e, "Error while fetching conversations and contacts");
            }

            void onConversationsAndContactsLoaded(final ConversationsAndContacts conversationsAndContactsResult) {
                Timber.d("Got %d conversations and %d contacts", conversationsAndContactsResult.getConversations().size(),
                        conversationsAndContactsResult.getContacts().size());
                // A new result resets the filter to the empty query, so any text already typed
                // stops applying until the query changes again.
                conversationsAndContacts = conversationsAndContactsResult;
                filterItems("");
            }
        };
    }

    private CallbackSubscriber profilesObserver() {
        return new CallbackSubscriber<List<LoggedInUser>>() {

            @Override
            public void onNext(final List<LoggedInUser> loggedInUsers) {
                onProfilesLoaded(loggedInUsers);
            }

            @Override
            public void handleError(final Throwable e) {
                Timber.e(e, "Error while fetching all personas");

            }

            // Builds the list in two passes so the visible profile comes first and the others keep
            // their loaded order: profiles A, B, C with B visible give B, A, C.
            void onProfilesLoaded(final List<LoggedInUser> profiles) {
                final List<SubtitledContactViewModel> allProfiles =
                        Stream.of(profiles)
                                .filter(new Predicate<LoggedInUser>() {
                                    @Override
                                    public boolean test(final LoggedInUser it) {
                                        return visibleProfileId.equals(it.getProfile().getId());
                                    }
                                })
                                .map(new Function<LoggedInUser, SubtitledContactViewModel>() {
                                    @Override
                                    public SubtitledContactViewModel apply(final LoggedInUser loggedInUser) {
                                        return new SubtitledContactViewModel(loggedInUser.getProfile(),
                                                canForwardDirectly());
                                    }
                                })
                                .toList();

                final List<SubtitledContactViewModel> otherProfiles =
                        Stream.of(profiles)
                                .filter(new Predicate<LoggedInUser>() {
                                    @Override
                                    public boolean test(final LoggedInUser it) {
                                        return !visibleProfileId.equals(it.getProfile().getId());
                                    }
                                })
                                .map(new Function<LoggedInUser, SubtitledContactViewModel>() {
                                    @Override
                                    public SubtitledContactViewModel apply(final LoggedInUser loggedInUser) {
                                        return new SubtitledContactViewModel(loggedInUser.getProfile(),
                                                canForwardDirectly());
                                    }
                                })
                                .toList();
                // The visible profile's list is extended in place with the others.
                allProfiles.addAll(otherProfiles);
                updateItems(allProfiles);
            }
        };
    }

    private CallbackSubscriber conversationObserver() {
        return new CallbackSubscriber<Conversation>() {

            @Override
            public void onNext(final Conversation conversation) {
                onConversationLoaded(conversation);
            }

            @Override
            public void handleError(final Throwable e) {
                Timber.e(e, "Error while fetching/creating conversation for contact");

                // Clearing loading here undoes the flag set in onContactClick before the error is
                // shown.
                viewModel.setLoading(false);
                view.showError(e);
            }

            void onConversationLoaded(final Conversation conversation) {
                Timber.d("Got conversation " + conversation);
                // The created or fetched conversation gets the same file, text or messages
                // precedence as a clicked conversation.
                sendToConversation(conversation.getId());
            }

        };
    }
}
