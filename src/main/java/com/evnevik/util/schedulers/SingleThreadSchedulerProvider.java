package com.evnevik.util.schedulers;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A single-threaded scheduler provider. Since there is only one thread, scheduling it twice on the
 * provider will run it sequentially.
 */
public class SingleThreadSchedulerProvider implements SchedulerProvider {

  private Scheduler scheduler;

  public SingleThreadSchedulerProvider() { // Create a shared outgoing queue
    // One executor backs both io() and ui(), so all work runs in submission order on one thread.
    scheduler = Schedulers.from(Executors.newSingleThreadExecutor(new OutgoingThreadFactory()));
  }

  @Override
  public Scheduler ui() { // For single-threaded, run the callback on the outgoing queue
    return scheduler;
  }

  @Override
  public Scheduler io() { // Run on the outgoing queue
    return scheduler;
  }

  private static class OutgoingThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
      // Every thread from this factory gets the same name.
      return new Thread(r, "outgoing_queue");
    }
  }
}
