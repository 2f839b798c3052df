package com.evnevik.data.backgroundfetch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.sync.Task;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.android.PlayServicesChecker;

import java.util.Calendar;
import timber.log.Timber;

/**
 * Keeps a repeating sync chain alive only while the app is in the background.
 */
public class BackgroundSyncScheduler implements Task {
    private final Context context;
    private final AlarmManager alarmManager;
    private final ForegroundTracker foregroundTracker;
    private final AccountRepository accountRepository;
    private final PlayServicesChecker playServicesChecker;
    public BackgroundSyncScheduler(Context context, ForegroundTracker foregroundTracker,
                                   AlarmManager alarmManager, AccountRepository accountRepository, PlayServicesChecker playServicesChecker) {
        this.context = context;
        this.alarmManager = alarmManager;
        this.foregroundTracker = foregroundTracker;
        this.accountRepository = accountRepository;
        this.playServicesChecker = playServicesChecker;
        Timber.d("BG Sync created BackgroundSyncHelperImpl");
        // Coming to the foreground cancels the pending alarm; going to the background schedule one
        // again.
        this.foregroundTracker.addListener(new ForegroundTracker.Listener() {
            @Override
            public void onAppForeground() {
                cancelScheduledSync();
            }

            @Override
            public void onAppBackground() {
                execute();
            }
        });
    }

    /**
     * Schedules the next background sync when it is required and the app is in the background.
     */
    @Override
    public void execute() {
        if (!isSyncRequired()) {
            Timber.d("BG Sync not required");
        } else if ( !foregroundTracker.isInBackground()) {
            Timber.d("BG Sync skipping background schedule as the app is in the foreground");
        } else {
            Timber.d("BG Sync scheduleNextBackgroundSync");
            // Each completed background sync calls execute again, so syncs repeat about every five
            // minutes while backgrounded.
            scheduleAlarm(nextSyncTimeMillis());
        }
    }
    /**
     * Cancels the pending sync alarm.
     */
    public void cancelScheduledSync() {
        Timber.d("BG Sync cancelScheduledBackgroundSync");
        alarmManager.cancel(createSyncPendingIntent());
    }
    /**
     * Sync is required when the service check fails or the account is logged in.
     */
    private boolean isSyncRequired() {
        return !playServicesChecker.isServiceAvailable() || accountRepository.isLoggedIn();
    }

    /**
     * Creates the next sync time in the future in milliseconds
     */
    private long nextSyncTimeMillis() {
        Calendar instance = Calendar.getInstance();
        // 300 seconds puts the alarm five minutes after now.
        instance.add(Calendar.SECOND, 300);
        return instance.getTimeInMillis();
    }
    /**
     * Starts the broadcast receiver, that in turn will start the job intent service.
     * In case there was an already existing previous alarm, it will be overridden.
     */
    private void scheduleAlarm(long timeMillis) {
        PendingIntent intent = createSyncPendingIntent();
        // RTC_WAKEUP takes wall-clock millis, matching the Calendar value, and wakes the device
        // when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, intent);
    }
    private PendingIntent createSyncPendingIntent() {
        Intent intent = new Intent(context, BackgroundSyncBroadcastReceiver.class);
        // Set and cancel match only because this builds an equal PendingIntent: same receiver and
        // same request code.
        return PendingIntent.getBroadcast(context, 234112, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
