package com.evnevik.data.backgroundfetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.sync.Task;

import timber.log.Timber;

/**
 * Schedules the background sync again after the device has booted, since alarms do not survive a
 * reboot. syncScheduler is set by StartUpBootReceiverInjector.
 */
public class StartUpBootReceiver extends BroadcastReceiver {

    Task syncScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        Timber.d("BG Sync boot completed");
        TungstenApplication.fromContext(context).getAppComponent().inject(this);
        syncScheduler.execute();
    }
}
