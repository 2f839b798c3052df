package com.evnevik.mvp.chat.forward.choose.view;

import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;

import e.e.b.j;

/**
 * Default listener that only logs each event. It lets the view hold a non-null listener before a
 * presenter is set.
 */
public final class LoggingChooseListener implements ChooseView.ChooseListener {

    /**
     * Single shared instance; the private constructor allows no others.
     */
    public  static final LoggingChooseListener INSTANCE = new LoggingChooseListener();

    private LoggingChooseListener () {

    }

    @Override
    public void onFilterValueChanged2(String query) {
        j.b(query, "query");
        h.a.a_2.b("onFilterValueChanged()");
    }

    @Override
    public void onConversationClick2(ForwardConversation simpleChatListItemViewModel) {
        j.b(simpleChatListItemViewModel, "simpleChatListItemViewModel");
        h.a.a_2.b("onConversationClick()");
    }

    @Override
    public void onContactClick2(SubtitledContactViewModel contactListItemViewModel) {
        j.b(contactListItemViewModel, "contactListItemViewModel");
        h.a.a_2.b("onContactClick()");
    }

    @Override
    public void onProfileChanged2(SubtitledContactViewModel contactListItemViewModel) {
        j.b(contactListItemViewModel, "contactListItemViewModel");
        h.a.a_2.b("onProfileChanged()");
    }

}
