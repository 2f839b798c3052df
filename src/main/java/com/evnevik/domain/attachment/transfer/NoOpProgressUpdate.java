/*
 * Shared progress callback that accepts a value, casts it to Long and discards it.
 */
package com.evnevik.domain.attachment.transfer;

import rx.functions.Action1;

final class NoOpProgressUpdate<T> implements Action1 {

  public static final NoOpProgressUpdate INSTANCE = new NoOpProgressUpdate<>();

  @Override
  public void call(Object progress) {
    this.onProgress((Long) progress);
  }

  public final void onProgress(Long progress) {
  }
}
