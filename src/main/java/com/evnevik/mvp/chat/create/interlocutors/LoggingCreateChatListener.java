package com.evnevik.mvp.chat.create.interlocutors;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;
import timber.log.Timber;

/**
 * Default listener held until setView is called. Each callback only passes its own name to Timber.d
 * and changes no state, so one shared instance serves every view.
 */
final class LoggingCreateChatListener implements CreateChatContract.ViewListener {

    static final LoggingCreateChatListener INSTANCE = new LoggingCreateChatListener();

    private LoggingCreateChatListener() {
    }

    @Override
    public void onCreateChatClicked() {
        Timber.d("onCreateButtonClick()");
    }

    @Override
    public void onInterlocutorFilterTextChanged(String filterText) {
        Timber.d("onInterlocutorFilterTextChanged()");
    }

    @Override
    public void onInterlocutorDeleted(Profile interlocutor) {
        Timber.d("onInterlocutorDeleted()");
    }

    @Override
    public void inject(GroupMemberListItemViewModel item) {
        Timber.d("onMemberClick()");
    }
}
