package com.evnevik.data.backgroundfetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import timber.log.Timber;

/**
 * Hands the scheduled background sync over to the job intent service.
 */
public class BackgroundSyncBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("BG Sync onReceive");
        // A fresh empty intent is enqueued; extras of the received intent are not passed on.
        PerformBackgroundSyncJobIntentService.enqueue(context, new Intent());
    }
}
