/*
 * Contract between the forward-target chooser screen and its presenter. The presenter supplies a
 * view model and a listener. The view reports search text and picks through ChooseListener, and
 * the presenter answers with one of the forward methods.
 */
package com.evnevik.mvp.chat.forward.choose.view;

import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.util.SharedContent;

import java.util.List;

public interface ChooseView extends ScreenView {

    void setViewModel(ChooseViewModel viewModel);

    void setListener(ChooseListener listener);

    void forwardMessages(List<OriginalMessageParam> params, String conversationId);

    void forwardFile(SharedContent shareableFile, String conversationId);

    void forwardText(String shareableText, String conversationId);

    /**
     * Takes no conversation id, unlike the other three forward methods, so the implementation
     * chooses between the file and the message params itself.
     */
    void forwardFileOrParams(List<OriginalMessageParam> params, SharedContent shareableFile);

    interface ChooseListener {
        void onFilterValueChanged(String query);

        void onConversationClick(ForwardConversation simpleChatListItemViewModel);

        void onContactClick(SubtitledContactViewModel contactListItemViewModel);

        void onProfileChanged(SubtitledContactViewModel contactListItemViewModel);
    }

}
