/*
 * Shared stateless error handler that logs an upload failure with its throwable at error level and
 * does not rethrow.
 */
package com.evnevik.domain.notifications.push;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class UploadErrorConsumer implements Consumer<Throwable> {
  static final UploadErrorConsumer INSTANCE = new UploadErrorConsumer();

  @Override
  public void accept(Throwable e) {
    Timber.e(e, "Cannot upload Push Token");
  }
}
