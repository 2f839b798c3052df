/*
 * Calls a callback with a stored value once a target date-time is reached. start pushes the
 * remaining milliseconds into a BehaviorSubject, and restart subscribes to it: each new deadline
 * switches to a fresh timer and delivery happens on the Android main thread. stop disposes the
 * subscription, and because the subject replays the latest delay, start may come before restart.
 */
package com.evnevik.mvp.widgets;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.evnevik.util.DateTimesKt;

import java.util.concurrent.TimeUnit;

class TimeoutHolder<T> {

  private TimeoutCallback<T> callback;
  private final BehaviorSubject<Long> timeout = BehaviorSubject.create();
  private final Scheduler scheduler;
  private Disposable subscription = null;
  private T value;

  TimeoutHolder() {
    scheduler = Schedulers.computation();
  }

  public TimeoutHolder(Scheduler scheduler) {
    this.scheduler = scheduler;
  }

  void setValue(T value) {
    this.value = value;
  }

  protected void start(org.threeten.bp.LocalDateTime timeout, TimeoutCallback<T> callback) {
    this.callback = callback;
    // The delay is computed here, when start is called, and is not recomputed later by restart.
    this.timeout.onNext(DateTimesKt.millisUntil(timeout));
  }

  void stop() {
    cancelSubscription();
  }

  void restart() {
    cancelSubscription();
    subscription = timeout.switchMap(this::timerFor).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyCallback);
  }

  private ObservableSource<Long> timerFor(Long timeout) throws Exception {
    // A deadline that is now or already past gives a zero or negative delay, so no timer is
    // created and the callback never fires.
    if (timeout > 0) {
      return Observable.timer(timeout, TimeUnit.MILLISECONDS, scheduler);
    } else {
      return Observable.never();
    }
  }

  private void notifyCallback(Long tick) throws Exception {
    // The value is read when the timer fires, so setValue may be called after start.
    callback.accept(value);
  }

  private void cancelSubscription() {
    if ((subscription != null) && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  interface TimeoutCallback<T> {
    void accept(T value);
  }
}
