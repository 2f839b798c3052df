/*
 * Creates a conversation on the server by running its use case in the background through
 * BaseJobIntentService, which gets the use case from createUseCase. Callers either pass a ready
 * intent or a Conversation, which is reduced to a parcel-wrapped Param first.
 */
package com.evnevik.mvp.chat.upload;

import android.content.Context;
import android.content.Intent;

import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversation.interactor.CreateConversationOnBackendUseCase;
import com.evnevik.util.service.BaseJobIntentService;

import org.parceler.Parcels;

public class CreateConversationOnBackendJobIntentService
        extends BaseJobIntentService<CreateConversationOnBackendUseCase.Param, Conversation> {

    public static void enqueue(Context context, Intent intent) {
        // All work for this class must use the same job id, 2, which is distinct from the 1 that
        // UpdateConversationJobIntentService uses.
        enqueueWork(context, CreateConversationOnBackendJobIntentService.class, 2, intent);
    }

    /**
     * A conversation made only on the device is created on the server by this job, which outlives
     * the screen that made it; its messages wait until then.
     */
    public static void enqueue(Context context, Conversation conversation) {
        // Only the id, name, profile ids and type are copied into the Param, so no other
        // conversation field reaches the job.
        CreateConversationOnBackendUseCase.Param param = new CreateConversationOnBackendUseCase.Param(conversation.getId(),
                conversation.getName(), conversation.getProfileIds(), conversation.getType());
        // The Param is wrapped with Parceler and stored under the key BaseJobIntentService defines
        // for it.
        enqueue(context, new Intent().putExtra(BaseJobIntentService.EXTRA_PARAM, Parcels.wrap(param)));
    }

    @Override
    protected UseCase<CreateConversationOnBackendUseCase.Param, Conversation> createUseCase(ProfileComponent profileComponent) {
        return profileComponent.createConversationOnBackendUseCase();
    }
}
