/*
 * Placeholder ChooseListener that only writes a debug log line naming each callback, without the
 * query or the item. Every method still rejects a null argument, so a null value throws even here.
 */
package com.evnevik.mvp.chat.forward.choose.view;

import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingChooseListener implements ChooseView.ChooseListener {

    /**
     * One shared instance, and the private constructor keeps it the only one.
     */
    public  static final LoggingChooseListener INSTANCE = new LoggingChooseListener();

    private LoggingChooseListener () {

    }

    @Override
    public void onFilterValueChanged(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        timber.log.Timber.d("onFilterValueChanged()");
    }

    @Override
    public void onConversationClick(ForwardConversation simpleChatListItemViewModel) {
        Intrinsics.checkParameterIsNotNull(simpleChatListItemViewModel, "simpleChatListItemViewModel");
        timber.log.Timber.d("onConversationClick()");
    }

    @Override
    public void onContactClick(SubtitledContactViewModel contactListItemViewModel) {
        Intrinsics.checkParameterIsNotNull(contactListItemViewModel, "contactListItemViewModel");
        timber.log.Timber.d("onContactClick()");
    }

    @Override
    public void onProfileChanged(SubtitledContactViewModel contactListItemViewModel) {
        Intrinsics.checkParameterIsNotNull(contactListItemViewModel, "contactListItemViewModel");
        timber.log.Timber.d("onProfileChanged()");
    }

}
