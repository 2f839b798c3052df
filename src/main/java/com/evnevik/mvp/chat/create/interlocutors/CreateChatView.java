/*
 * Android screen for choosing chat interlocutors, built on an inflated data binding. Selected
 * profiles are shown as removable chips, and chip removals and typed non-chip text are forwarded
 * to a ViewListener. That listener is a shared logging-only object until setView supplies the real
 * one, which also becomes the binding's presenter. Messages are handed to navigator.openHomeThen,
 * and creating a conversation on the backend is queued as a job.
 */
package com.evnevik.mvp.chat.create.interlocutors;

import android.view.LayoutInflater;
import android.view.View;

import com.annimon.stream.Stream;
import com.tungsten.app.R;
import com.evnevik.binding.ChatCreateBinding2;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.chat.create.interlocutors.members.AddRemoveMembersViewModel;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.view.ChipEditText;
import com.evnevik.util.android.view.LabelledValue;

import java.util.List;
import java.util.Set;

public class CreateChatView extends ErrorPresenter implements CreateChatContract, ChipEditText.ChipListener {

    private final Navigator navigator;
    private final ChatCreateBinding2 binding;
    private final Dialogs messenger;
    private final ResourceProvider resources;
    /**
     * Starts as the shared logging listener, so chip callbacks that arrive before setView do not
     * reach a null listener.
     */
    private CreateChatContract.ViewListener listener = LoggingCreateChatListener.INSTANCE;

    public CreateChatView(MainView view,
                          Navigator navigator,
                          Dialogs messenger,
                          ResourceProvider resources) {
        super(view);
        this.navigator = navigator;
        this.binding = ChatCreateBinding2.inflate(LayoutInflater.from(view.getContext()));
        this.messenger = messenger;
        this.resources = resources;
        // The view listens to its own chip field and relays removals and text changes to whichever
        // listener is current.
        this.binding.chipsEdit.setListener(this);
    }

    @Override
    public void start() {
        super.start();
        // Flushes pending binding updates so the bound view model is applied when the screen
        // starts.
        binding.executePendingBindings();
    }

    @Override
    public void showInterlocutors(Set<Profile> interlocutors) {
        // Chip order follows the Set's iteration order. Each chip shows the profile's name and
        // carries the Profile itself as data, which onChipRemoved casts back.
        List<LabelledValue> data = Stream.of(interlocutors)
                                      .map(CreateChatView::toChip)
                                      .toList();
        binding.chipsEdit.setChips(data);
    }

    private static LabelledValue toChip(Profile profile) {
        return new LabelledValue(profile.getName(), profile);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        view.showTitle(R.string.group_create__title);
    }

    @Override
    public void setViewModel(AddRemoveMembersViewModel viewModel) {
        binding.setItem(viewModel);
        // The toolbar in the binding may be null, so the title is set only when it exists. Add
        // mode uses the group title and otherwise the chat title.
        if (binding.toolbar != null) {
            binding.toolbar.toolbar.setTitle(viewModel.isAddMode() ? R.string.group_create__title
                    : R.string.chat_create__title);
        }
    }

    @Override
    public void setView(CreateChatContract.ViewListener listener) {
        this.listener = listener;
        binding.setPresenter(listener);
    }

    @Override
    public void onChipRemoved(Object data) {
        // Chips set by showInterlocutors carry a Profile as data, so this cast holds for them.
        listener.onInterlocutorDeleted((Profile) data);
    }

    @Override
    public void onNonChipTextChanged(String s) {
        listener.onInterlocutorFilterTextChanged(s);
    }

    @Override
    public String getFilterText() {
        return binding.nameEdit.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        navigator.openHomeThen(message);
    }

    @Override
    public void createConversationOnBackend(Conversation conversation) {
        CreateConversationOnBackendJobIntentService.enqueue(view.getContext(), conversation);
    }

    @Override
    public void showTooManyInterlocutors() {
        // The limit of 20 is passed as the format argument of the too-many-interlocutors text.
        messenger.showError(resources.getText(R.string.group_create__too_many_interlocutors, 20)
                                     .toString());
    }
}
