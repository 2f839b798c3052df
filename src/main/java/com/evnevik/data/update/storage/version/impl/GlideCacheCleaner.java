/*
 * Clears the Glide disk cache as a storage migration, running the work on RxJava's io scheduler so
 * that migrate returns at once.
 */
package com.evnevik.data.update.storage.version.impl;

import android.content.Context;

import com.evnevik.domain.storage.migration.StorageMigration;
import com.evnevik.mvp.common.glide.GlideUtil;

import rx.Observable;

import kotlin.Unit;

import java.util.concurrent.Callable;
import rx.schedulers.Schedulers;

public final class GlideCacheCleaner implements StorageMigration {
  private final Context context;

  public GlideCacheCleaner(Context context) {
    this.context = context;
  }

  @Override
  public void migrate() {
    // The Unit result is dropped by ignoreElements and nothing waits on the subscription, so the
    // caller gets no completion signal and the clear may still be running after migrate returns.
    Observable.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() {
        clearGlideCache();
        return Unit.INSTANCE;
      }

      private void clearGlideCache() {
        GlideUtil.getRequestManager(context).clearDiskCache();
      }
    }).subscribeOn(Schedulers.io()).ignoreElements().subscribe();
  }
}
