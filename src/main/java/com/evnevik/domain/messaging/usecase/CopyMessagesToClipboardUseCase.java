/*
 * Use case that passes a list of strings to a StringListCallback once subscribed, and completes
 * without emitting any item.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.common.StringListCallback;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;
import kotlin.Unit;

public final class CopyMessagesToClipboardUseCase extends UseCase<List<String>, Unit> {
   private final StringListCallback clipboardRepository;

   public CopyMessagesToClipboardUseCase(
       SchedulerProvider schedulerProvider, StringListCallback clipboardRepository) {
      super(schedulerProvider);
      this.clipboardRepository = clipboardRepository;
   }

   @Override
   protected Observable<Unit> buildObservable(List<String> param) {
      final List paramLocal = param;
      // fromAction defers the callback until subscription, so building the observable does nothing
      // by itself and each new subscription calls onResult again with the same list; an exception
      // from onResult becomes an onError.
      Observable observable = Completable.fromAction(new Action() {
         @Override
         public final void run() {
            StringListCallback callback = CopyMessagesToClipboardUseCase.getClipboardRepository(CopyMessagesToClipboardUseCase.this);
            callback.onResult(paramLocal);
         }
      }).toObservable();
      return observable;
   }

   /**
    * Returns the private callback; the Action above reads it through this method.
    */
   public static final StringListCallback getClipboardRepository(CopyMessagesToClipboardUseCase useCase) {
      return useCase.clipboardRepository;
   }
}
