/*
 * Performs one background sync per queued job. The service injects its fields, blocks on the sync
 * use case, hands the resulting notifications to the batcher, and then runs the scheduler task.
 * Jobs arrive through enqueue, which the sync alarm's broadcast receiver calls.
 */
package com.evnevik.data.backgroundfetch;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.messages.NotificationBatcher;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.sync.BackgroundSync;
import com.evnevik.domain.sync.Task;

import javax.inject.Inject;

import java.util.List;
import timber.log.Timber;

public class PerformBackgroundSyncJobIntentService extends JobIntentService {
    @Inject
    BackgroundSync notificationsUseCase;
    @Inject
    Task syncScheduler;
    @Inject
    NotificationBatcher notificationsHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("BG Sync onCreate IntentService");
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Timber.d("BG Sync onHandleWork IntentService");
        // Fills the @Inject fields, which are null until this line, so nothing above it may use
        // them.
        TungstenApplication.fromContext(this).getAppComponent().inject(this);
        try {
            List<NotificationContent> notifications = (List) notificationsUseCase.sync().blockingGet();
            notificationsHandler.dispatch(notifications);
            Timber.d("BG Sync onCompletedReceived, got notifications %d", notifications.size());
        } catch (Exception e) {
            Timber.e(e, "BG Sync Cannot get the notifications");
        }
        // Sits outside the try, so the scheduler task runs even when the sync throws.
        syncScheduler.execute();
    }

    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, PerformBackgroundSyncJobIntentService.class, 3, intent);
    }
}
