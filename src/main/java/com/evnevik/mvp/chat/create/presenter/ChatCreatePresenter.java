/*
 * Drives the chat-creation screen: it loads contacts into a filterable, name-sorted member list
 * and tracks which ones are checked. On the create action it turns that selection into a
 * one-to-one or group conversation request. restoreState must run first, since it creates or
 * restores the view model and selection set, binds them to the view and starts the contact load.
 * Two inner subscribers deliver results, clear the loading flag and report errors to the view.
 * Only the view model and the selection survive saveState.
 */
package com.evnevik.mvp.chat.create.presenter;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.domain.contacts.FetchContactsUseCase;
import com.evnevik.domain.conversation.interactor.ConversationRequest;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.interlocutors.members.AddRemoveMembersViewModel;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.StringsKt;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ChatCreatePresenter extends LifecyclePresenter<CreateChatContract> implements CreateChatContract.ViewListener {

	private interface Keys {
        String VIEW_MODEL = Keys.class.getCanonicalName() + ".VIEW_MODEL";
        String SELECTED_INTERLOCUTORS = Keys.class.getCanonicalName() + ".SELECTED_INTERLOCUTORS";
	}

    private final ChatCreationArgs creationArgs;
    private final LocaleProvider localeProvider;

    private final CreateConversationUseCase createConversationUseCase;
    private final FetchContactsUseCase loadContactsUseCase;

    /**
     * Starts empty so a rebuild before the first load yields no items; each contacts emission
     * replaces it wholesale.
     */
    private List<Profile> contacts = new ArrayList<>();
    /**
     * Null until restoreState; holds at most 19 profiles, since inject undoes any pick that brings
     * the count to 20.
     */
    private HashSet<Profile> selectedContacts;

    private AddRemoveMembersViewModel viewModel;
    /**
     * Reused when the limit branch in inject rebuilds the list; it is not saved, so it is null
     * after a restore.
     */
    private String searchQuery;
    
    public ChatCreatePresenter(CreateChatContract view,
                               ChatCreationArgs creationArgs,
                               LocaleProvider localeProvider,
                               CreateConversationUseCase createConversationUseCase,
                               FetchContactsUseCase loadContactsUseCase) {
    	super(view);
        this.creationArgs = creationArgs;
        this.localeProvider = localeProvider;
        this.createConversationUseCase = createConversationUseCase;
        this.loadContactsUseCase = loadContactsUseCase;
	}

    @SuppressWarnings("unchecked")
    @Override
	public void restoreState(Map<String,Serializable> savedState) {
		super.restoreState(savedState);
        // A null map leaves the fields untouched; missing keys set them to null, and the defaults
        // below fill either gap.
        if(savedState != null) {
            viewModel = (AddRemoveMembersViewModel) savedState.get(Keys.VIEW_MODEL);
            selectedContacts = (HashSet<Profile>) savedState.get(Keys.SELECTED_INTERLOCUTORS);
        }
        if(viewModel == null) {
            viewModel = new AddRemoveMembersViewModel(isGroupMode());
        }
        viewModel.setListener(this);
        if (selectedContacts == null) {
            // LinkedHashSet keeps pick order for showInterlocutors, and as a HashSet it fits the
            // cast used on restore.
            selectedContacts = new LinkedHashSet<>();
        }
        getView().setViewModel(viewModel);
        getView().setView(this);

        // Contacts are not saved, so each restore fetches them again.
        loadContacts();
	}

	@Override
	public void start() {
		createConversationUseCase.dispose();
        loadContactsUseCase.dispose();
		super.start();
	}

	@Override
	public Map<String,Serializable> saveState() {
		HashMap<String, Serializable> state = new HashMap<>();
        state.put(Keys.VIEW_MODEL, viewModel);
        state.put(Keys.SELECTED_INTERLOCUTORS, selectedContacts);
		return state;
    }

    @Override
    public void onCreateChatClicked() {
        viewModel.setLoading(true);
        switch (creationArgs.getMode()) {
            case CREATE_CONVERSATION:
                // Conversation mode picks by size: two or more selected contacts make a group, and
                // one makes a one-to-one chat. Group mode always builds a group.
                if (selectedContacts.size() > 1) {
                    createGroupConversation();
                } else {
                    createSingleConversation();
                }
                break;
            case CREATE_GROUP:
                createGroupConversation();
                break;
            default: throw new IllegalArgumentException("chatCreationMode parameter has invalid value: " + creationArgs.getMode());
        }
    }

    private boolean isGroupMode() {
	    return creationArgs.getMode() == ChatCreationArgs.Mode.CREATE_GROUP;
	}

    private void createSingleConversation() {
        // Uses the first profile in pick order; an empty selection makes next() throw
        // NoSuchElementException.
        executeCreateUseCase(ConversationRequest.ofOneToOne(selectedContacts.iterator().next()));
    }

    private void createGroupConversation() {
        // The filter text doubles as the group name: null or blank, like "  ", gives an unnamed
        // group; otherwise the text is used as typed.
        String name = getView().getFilterText();
        executeCreateUseCase(StringsKt.isNullOrBlank(name) ? ConversationRequest.ofGroup(selectedContacts) : ConversationRequest.ofNamedGroup(selectedContacts, name));
    }

    private void executeCreateUseCase(ConversationRequest request) {
        createConversationUseCase.execute(request, new ConversationSubscriber());
    }

///// Interlocutor list manipulation ///////////////////////////////////////

    @Override
    public void inject(GroupMemberListItemViewModel item) {
        // Handles a tapped row: the item's flag flips first and is then mirrored into the set. add
        // or remove returns false when nothing changed, which skips the branch below.
        item.toggleChecked(); // Change checked state
        boolean selectionChanged = item.isChecked()
                ? selectedContacts.add(item.getProfile())
                : selectedContacts.remove(item.getProfile());
        if (selectionChanged) {
            // Checked after adding: with 19 selected, a 20th makes 20, so it is removed again. The
            // list is then rebuilt with searchQuery so the row shows unchecked.
            if (selectedContacts.size() >= 20) {
                // Selection limit reached: undo the selection
                selectedContacts.remove(item.getProfile());
                updateList(searchQuery);
                getView().showTooManyInterlocutors();
            } else {
                getView().showInterlocutors(selectedContacts);
                // refreshList passes a null filter, so a successful toggle shows all contacts even
                // while a query is typed.
                refreshList();
            }
        }
        viewModel.setReady(hasEnoughMembers());
    }

    @Override
    public void onInterlocutorFilterTextChanged(String query) {
        this.searchQuery = query;
        updateList(query);
        viewModel.setFilter(query);
        viewModel.setReady(hasEnoughMembers());
    }

    private boolean hasEnoughMembers() {
        switch (creationArgs.getMode()) {
            case CREATE_CONVERSATION:
            case CREATE_GROUP:
                // size + 1 >= 2 holds once one contact is selected: 0 gives 1, not ready; 1 gives
                // 2, ready, in either mode.
                return selectedContacts.size() +1 >= 2;
            default: throw new IllegalArgumentException("chatCreationMode has invalid value: " + creationArgs.getMode());
        }
    }

    private void loadContacts() {
        viewModel.setLoading(true);
        // Each onNext replaces the whole contact list, so a later emission overwrites an earlier
        // one.
        loadContactsUseCase.execute(new FetchContactsUseCase.FetchRequest(FetchContactsUseCase.FetchMode.FIRST_LOCAL_THEN_REMOTE), new ContactsSubscriber());
    }

    private class ContactsSubscriber extends CallbackSubscriber<List<Profile>> {

        @Override
        public void onNext(List<Profile> contacts) {
            ChatCreatePresenter.this.onContactsLoaded(contacts);
            viewModel.setLoading(false);
        }

        @Override
        public void handleError(Throwable t) {
            viewModel.setLoading(false);
            getView().showError(t);
        }
    }

    private void onContactsLoaded(List<Profile> contacts) {
        this.contacts = contacts;
        refreshList();
    }

    private void refreshList() {
        updateList((String) null);
    }

    private void updateList(String filter) {
        // Each rebuild makes fresh items whose checked flag comes from selectedContacts, sorts
        // them by name and hands the view model a new list.
        List<GroupMemberListItemViewModel> items = Stream.of(filterContacts(filter))
                .map((Function<Profile, GroupMemberListItemViewModel>) this::toListItem)
                .sorted((Comparator<GroupMemberListItemViewModel>) ChatCreatePresenter::compareByName)
                .toList();
        viewModel.setMembers(items);
    }

    private GroupMemberListItemViewModel toListItem(Profile profile) {
        // Membership is found through a HashSet lookup, so it depends on Profile's equals and
        // hashCode.
        return new GroupMemberListItemViewModel(profile, selectedContacts.contains(profile), true);
    }

    private static int compareByName(GroupMemberListItemViewModel left, GroupMemberListItemViewModel right) {
        // String.compareTo is case-sensitive: "Zoe" sorts before "adam" because uppercase letters
        // come first.
        return left.getName().compareTo(right.getName());
    }

    private List<Profile> filterContacts(String filter) {
        // A null or blank filter returns the contacts list itself, without copying.
        if (StringsKt.isNullOrBlank(filter)) {
            return contacts;
        } else {
            return Stream.of(contacts)
                    .filter((com.annimon.stream.function.Predicate<Profile>) profile -> matchesQuery(filter, profile))
                    .toList();
        }
    }

    private boolean matchesQuery(String query, Profile profile) {
        return containsText(profile, query);
    }

    private boolean containsText(Profile profile, String text) {
        // Both sides are lowercased in the provider's locale, and a substring match on name or
        // handle keeps the profile: query "An" matches name "Joanna".
        String filter = text.toLowerCase(localeProvider.getLocale());
        return profile.getName().toLowerCase(localeProvider.getLocale()).contains(filter)
                || profile.getHandle().toLowerCase(localeProvider.getLocale()).contains(filter);
    }

///// Callbacks after creation /////////////////////////////////////////////////

    private class ConversationSubscriber extends CallbackSubscriber<Conversation> {
        @Override
        public void onNext(Conversation newConversation) {
            onConversationCreated(newConversation);
        }
        @Override
        public void handleError(Throwable t) {
            // Loading stays on after onNext; only this callback and handleComplete clear it.
            viewModel.setLoading(false);
            getView().showError(t);
        }
        @Override
        public void handleComplete() {
            viewModel.setLoading(false);
        }

    }

    @Override
    public void onInterlocutorDeleted(Profile interlocutor) {
        // Only the shown selection updates here; checked flags and the ready state are recomputed
        // on the next toggle or filter change.
        selectedContacts.remove(interlocutor);
        getView().showInterlocutors(selectedContacts);
    }

    private void onConversationCreated(Conversation conversation) {
        // Messages sent to it wait until the job has created it on the server.
        if (!conversation.isSentToBackend()) {
            getView().createConversationOnBackend(conversation);
        }
        // The view shows the conversation by id whether or not backend creation was requested.
        getView().showMessage(conversation.getId());
    }

}
