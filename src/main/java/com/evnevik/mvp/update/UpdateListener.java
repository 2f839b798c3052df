package com.evnevik.mvp.update;

import com.evnevik.mvp.dashboard.DashboardView;

public interface UpdateListener extends DashboardView {

    /**
     * Takes the id of the conversation to open. The dashboard view bound in UpdateFragment is cast
     * to this type.
     */
    void openConversation(String conversationId);

}
