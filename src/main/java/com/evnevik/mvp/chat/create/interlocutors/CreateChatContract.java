/*
 * Contract between a chat-creation screen and the listener that drives it. The listener pushes
 * state in through setViewModel, showInterlocutors, showMessage and the error calls, and it reads
 * typed text back through getFilterText. The screen reports creation clicks, filter changes and
 * chip removals through ViewListener, which also extends ChatGroupInjector.
 */
package com.evnevik.mvp.chat.create.interlocutors;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.create.interlocutors.members.AddRemoveMembersViewModel;
import com.evnevik.mvp.chatgroup.di.ChatGroupInjector;
import com.evnevik.mvp.core.ScreenView;

import java.util.Set;

public interface CreateChatContract extends ScreenView {

    void setView(ViewListener listener);

    void setViewModel(AddRemoveMembersViewModel viewModel);

    void showMessage(String message);

    /**
     * A conversation made only on the device is created on the server by a job that outlives this
     * screen.
     */
    void createConversationOnBackend(Conversation conversation);

    void showInterlocutors(Set<Profile> interlocutors);

    String getFilterText();

    void showTooManyInterlocutors();

    interface ViewListener extends ChatGroupInjector {

        void onCreateChatClicked();

        void onInterlocutorFilterTextChanged(String filterText);

        void onInterlocutorDeleted(Profile interlocutor);
    }
}
