/*
 * Shared stateless completion action that logs an info line once the push token upload succeeds.
 */
package com.evnevik.domain.notifications.push;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class UploadSuccessAction implements Action {
  static final UploadSuccessAction INSTANCE = new UploadSuccessAction();

  @Override
  public void run() {
    Timber.i("Push token uploaded");
  }
}
