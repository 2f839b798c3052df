/*
 * Stand-in for the device's JobScheduler and its work items: Robolectric's scheduler keeps the
 * jobs but drops the work items that JobIntentService.enqueueWork hands it; this shadow also keeps
 * them, so a test can run the work the app enqueued as the system would
 * (use with @Config(shadows = EnqueuedWork.class)).
 */
package com.tungsten.app.background;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.tungsten.app.TestApp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class EnqueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> enqueued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (enqueued) {
            enqueued.add(new Object[] {job, work.getIntent()});
        }
        return super.enqueue(job, work);
    }

    /** The intents enqueued for the service, oldest first; the list is then emptied for it. */
    public static List<Intent> take(Class<? extends JobIntentService> service) {
        List<Intent> intents = new ArrayList<>();
        synchronized (enqueued) {
            for (int i = 0; i < enqueued.size(); i++) {
                if (((JobInfo) enqueued.get(i)[0]).getService().getClassName().equals(service.getName())) {
                    intents.add((Intent) enqueued.remove(i--)[1]);
                }
            }
        }
        return intents;
    }

    /**
     * Runs every work item enqueued for the service, each on a worker thread as JobIntentService
     * does, while the main looper keeps running; returns how many ran.
     */
    public static int run(Class<? extends JobIntentService> service) throws Exception {
        List<Intent> intents = take(service);
        for (Intent intent : intents) {
            JobIntentService instance = Robolectric.buildService(service).create().get();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            AtomicReference<Throwable> failure = new AtomicReference<>();
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(instance, intent);
                } catch (Throwable e) {
                    failure.set(e);
                }
            });
            worker.start();
            TestApp.await(() -> !worker.isAlive());
            if (worker.isAlive()) {
                throw new AssertionError(service.getSimpleName() + " did not finish its work");
            }
            if (failure.get() != null) {
                throw new AssertionError(service.getSimpleName() + " failed", failure.get());
            }
            instance.onDestroy();
        }
        return intents.size();
    }
}
