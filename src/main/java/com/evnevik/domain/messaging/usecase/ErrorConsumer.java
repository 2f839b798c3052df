/*
 * Shared stateless RxJava consumer that logs a Throwable at error level through Timber with a
 * fixed message about the writing-status subscription. Attached with doOnError, it only logs, and
 * the error still travels downstream.
 */
package com.evnevik.domain.messaging.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorConsumer<T> implements Consumer<Throwable> {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer();

   @Override
   public final void accept(Throwable error) {
      this.logError(error);
   }

   public final void logError(Throwable error) {
      Timber.e(error, "Incoming writing status update subscription error");
   }
}
