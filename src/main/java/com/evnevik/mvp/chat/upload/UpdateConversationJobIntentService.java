/*
 * Updates a conversation by running its use case in the background; BaseJobIntentService drives
 * the work and gets the use case from createUseCase.
 */
package com.evnevik.mvp.chat.upload;

import android.content.Context;
import android.content.Intent;

import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation.interactor.UpdateConversationUseCase;
import com.evnevik.util.service.BaseJobIntentService;

public class UpdateConversationJobIntentService
        extends BaseJobIntentService<UpdateConversationUseCase.Param, Conversation> {

    @Override
    protected UseCase<UpdateConversationUseCase.Param, Conversation> createUseCase(ProfileComponent profileComponent) {
        return profileComponent.updateConversationUseCase();
    }

    public static void enqueue(Context context, Intent intent) {
        // The intent must carry the Param the base service reads, and job id 1 must stay fixed for
        // this class, distinct from the create service's 2.
        enqueueWork(context, UpdateConversationJobIntentService.class, 1, intent);
    }
}
