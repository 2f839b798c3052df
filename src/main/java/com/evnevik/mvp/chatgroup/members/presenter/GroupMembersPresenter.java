/*
 * Drives the add/remove group members screen. It loads the group's conversations, keeps the ids of
 * the starting members and of the current selection, and rebuilds a sorted row list whenever the
 * selection changes. restoreState must run first: it sets the view model, registers this as the
 * view's navigator and starts loading. onMembersLoaded then fills the id sets that inject and
 * onDoneClick rely on. saveState stores the view model and both id sets under class-qualified
 * keys.
 */
package com.evnevik.mvp.chatgroup.members.presenter;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.domain.conversation.interactor.ConversationListInteractor;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.manage.item.AddRemoveGroupMembersViewModel;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;
import com.evnevik.mvp.chatgroup.members.model.GroupKey;
import com.evnevik.mvp.core.UseCasePresenter;
import com.evnevik.util.schedulers.CallbackSubscriber;
import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupMembersPresenter extends UseCasePresenter<AddRemoveGroupMembersView> implements AddRemoveGroupMembersView.Navigator {
    /**
     * Active conversations of the group, in result order, wrapped unmodifiable so the row rebuild
     * cannot alter them.
     */
    private List<Profile> contacts;
    private final GroupKey groupKey;
    private final ConversationListInteractor interactor;
    /**
     * Ids of the members at load time; compared with modifiedMemberIds to decide whether the view
     * model is editable.
     */
    private HashSet<String> initialMemberIds;
    private HashSet<String> modifiedMemberIds;
    /**
     * Archived conversations, offered as extra candidates after duplicates of members are dropped.
     */
    private List<Profile> otherContacts;
    private AddRemoveGroupMembersViewModel viewModel;

    public GroupMembersPresenter(AddRemoveGroupMembersView view, GroupKey groupKey, ConversationListInteractor interactor, ProfileEventsUseCase eventBus) {
        super(view, eventBus);
        this.groupKey = groupKey;
        this.interactor = interactor;
    }

    @Override
    public void restoreState(Map<String, Serializable> data) {
        super.restoreState(data);
        // Null data means a fresh start, so the fields stay unset and a new view model is made
        // below.
        if (data != null) {
            this.viewModel = (AddRemoveGroupMembersViewModel) data.get(StateKeys.viewModelKey);
            this.initialMemberIds = (HashSet) data.get(StateKeys.initialMemberIdsKey);
            this.modifiedMemberIds = (HashSet) data.get(StateKeys.modifiedMemberIdsKey);
        }
        if (this.viewModel == null) {
            this.viewModel = new AddRemoveGroupMembersViewModel(this);
        }
        getView().setViewModel(this.viewModel);
        getView().setNavigator(this);
        // Loading runs on every restore, whether fresh or restored.
        loadMembers();
    }

    @Override
    public void start() {
        // Disposes any running interactor work before the base start runs.
        this.interactor.dispose();
        super.start();
    }

    @Override
    public Map<String, Serializable> saveState() {
        Map<String, Serializable> state = new HashMap<>();
        state.put(StateKeys.viewModelKey, this.viewModel);
        state.put(StateKeys.initialMemberIdsKey, this.initialMemberIds);
        state.put(StateKeys.modifiedMemberIdsKey, this.modifiedMemberIds);
        return state;
    }

    @Override
    public void onDoneClick() {
        getView().returnSelectedMembers(this.modifiedMemberIds);
    }

    @Override
    public void inject(GroupMemberListItemViewModel member) {
        member.toggleChecked();
        Timber.d("onMemberClick %b %s", Boolean.valueOf(member.isChecked()), member.getName());
        // add and remove return false when the id was already present or already absent, so no
        // limit check or rebuild runs in that case.
        boolean setChanged = member.isChecked() ? this.modifiedMemberIds.add(member.getProfile().getId()) : this.modifiedMemberIds.remove(member.getProfile().getId());
        if (setChanged) {
            // a group keeps between 2 and 20 members; undo the change otherwise
            if (this.modifiedMemberIds.size() > 20) {
                // With 20 selected, checking a 21st makes the size 21, so that id is removed
                // again. The rebuild below then shows its row unchecked.
                this.modifiedMemberIds.remove(member.getProfile().getId());
                getView().showTooManyMembersError();
            } else if (this.modifiedMemberIds.size() < 2) {
                // Unchecking one of two members leaves 1, so the id is put back and the rebuilt
                // row shows it checked again.
                this.modifiedMemberIds.add(member.getProfile().getId());
                getView().showNotEnoughMembersError();
            }
            updateMemberList();
        }
        // Editable only while the selection differs from the loaded set. Toggling the same row
        // twice, with no limit hit, sets it back to false.
        boolean membersChanged = !this.initialMemberIds.equals(this.modifiedMemberIds);
        this.viewModel.setEditable(membersChanged);
    }

    private void onMembersLoaded(ConversationListInteractor.ConversationListResult result) {
        this.contacts = Collections.unmodifiableList(result.getActiveConversations());
        // Duplicate profile ids collapse to one entry. modifiedMemberIds starts as a copy so that
        // edits leave the initial set intact.
        this.initialMemberIds = new HashSet<>(Stream.of(this.contacts).map((Function<Profile, String>) Profile::getId).distinct().toList());
        this.modifiedMemberIds = new HashSet<>(this.initialMemberIds);
        this.otherContacts = result.getArchivedConversations();
        updateMemberList();
    }

    private void updateMemberList() {
        // The LinkedHashSet drops archived profiles equal to an active one, so no contact appears
        // twice.
        Set<Profile> allMembers = new LinkedHashSet<>(this.contacts);
        allMembers.addAll(this.otherContacts);
        // Rows are ordered by name with case-sensitive String.compareTo, so "Zoe" sorts before
        // "adam".
        List<GroupMemberListItemViewModel> items = Stream.of(allMembers)
                .map((Function<Profile, GroupMemberListItemViewModel>) contact -> toMemberRow(contact))
                .sorted((Comparator<GroupMemberListItemViewModel>) (first, second) -> compareByName(first, second))
                .toList();
        this.viewModel.setItems(items);
    }

    private GroupMemberListItemViewModel toMemberRow(Profile contact) {
        // A row is checked when its id is in the current selection. The third flag is true for
        // contacts outside the initial member set.
        return new GroupMemberListItemViewModel(contact, this.modifiedMemberIds.contains(contact.getId()), !this.initialMemberIds.contains(contact.getId()));
    }

    private static int compareByName(GroupMemberListItemViewModel first, GroupMemberListItemViewModel second) {
        return first.getName().compareTo(second.getName());
    }

    private void loadMembers() {
        this.viewModel.setLoading(true);
        // Results arrive through MembersSubscriber, which feeds onMembersLoaded and clears the
        // loading flag on completion.
        this.interactor.execute(new ConversationListInteractor.ConversationListRequest(this.groupKey.getId()), new MembersSubscriber());
    }

    private class MembersSubscriber extends CallbackSubscriber<ConversationListInteractor.ConversationListResult> {
        MembersSubscriber() {
        }

        @Override
        public void onNext(ConversationListInteractor.ConversationListResult result) {
            handleResult(result);
        }

        public void handleResult(ConversationListInteractor.ConversationListResult result) {
            GroupMembersPresenter.this.onMembersLoaded(result);
        }

        @Override
        public void handleError(Throwable t) {
            // Errors are passed to the view, and the member sets are left unchanged.
            GroupMembersPresenter.this.getView().showError(t);
        }

        @Override
        public void handleComplete() {
            GroupMembersPresenter.this.viewModel.setLoading(false);
        }
    }

    private interface StateKeys {
        /**
         * Keys are prefixed with this interface's canonical name so they do not clash with other
         * entries in the shared state map.
         */
        String initialMemberIdsKey = StateKeys.class.getCanonicalName() + ".INITIAL_GROUP_MEMBER_IDS";
        String modifiedMemberIdsKey = StateKeys.class.getCanonicalName() + ".MODIFIED_GROUP_MEMBER_IDS";
        String viewModelKey = StateKeys.class.getCanonicalName() + ".VIEW_MODEL";
    }
}
